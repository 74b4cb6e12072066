/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView), which no
   registry serves: only the members this app calls, written for this project. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a title, one wheel per column and cancel / submit buttons. Subclasses give the
 * columns and report the chosen indexes on submit.
 */
abstract class BasePickerView {

    private final Context context;
    private final String submitText;
    private final String cancelText;
    private final String titleText;
    private final boolean outSideCancelable;

    BasePickerView(Context context, String submitText, String cancelText, String titleText,
                   boolean outSideCancelable) {
        this.context = context;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.outSideCancelable = outSideCancelable;
    }

    /** Items of each column, left to right. */
    abstract List<List<String>> columns();

    /** Index first selected in {@code column}. */
    int initialIndex(int column) {
        return 0;
    }

    /** Submit was pressed; {@code selected} holds the index chosen in each column. */
    abstract void onSubmit(int[] selected, View submitButton);

    public void show() {
        // The picker is shown as an ordinary Dialog in this stub. In Android-PickerView a picker
        // is attached to the bottom of the activity's window by default, and it becomes a dialog
        // only when dialog mode is set.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        LinearLayout wheelRow = new LinearLayout(context);
        final List<WheelView> wheels = new ArrayList<>();
        List<List<String>> columns = columns();
        for (int i = 0; i < columns.size(); i++) {
            WheelView wheel = new WheelView(context);
            wheel.setFocusable(true);
            wheel.setCycleDisable(true);
            wheel.setItems(columns.get(i));
            wheel.setSelectedIndex(initialIndex(i));
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.add(wheel);
        }
        root.addView(wheelRow);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] selected = new int[wheels.size()];
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = wheels.get(i).getSelectedIndex();
                }
                dialog.dismiss();
                onSubmit(selected, v);
            }
        });
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.show();
        if (!wheels.isEmpty()) {
            wheels.get(0).requestFocus();
        }
    }
}
