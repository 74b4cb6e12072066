/* Stand-in for the LoadingDialog library (com.xiasuhuei321:loadingdialog), which no registry
   serves: only the members this app calls, written for this project. */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Dialog with a spinning progress bar and a text below it. */
public class LoadingDialog {

    private final Dialog dialog;
    private final TextView textView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        root.addView(textView);
        dialog.setContentView(root);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    public void show() {
        dialog.show();
    }

    /** Dismisses the dialog. */
    public void close() {
        dialog.dismiss();
    }
}
