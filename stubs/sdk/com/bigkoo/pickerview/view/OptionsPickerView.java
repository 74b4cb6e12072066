/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView), which no
   registry serves: only the members this app calls, written for this project. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of up to three independent option columns. Items are shown with
 * {@link String#valueOf(Object)}.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final List<List<String>> columns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText,
                             String cancelText, String titleText, boolean outSideCancelable) {
        super(context, submitText, cancelText, titleText, outSideCancelable);
        this.listener = listener;
    }

    /** One column. */
    public void setPicker(List<T> options) {
        setNPicker(options, null, null);
    }

    /** Up to three columns that do not depend on each other; null columns are left out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        columns.clear();
        addColumn(options1);
        addColumn(options2);
        addColumn(options3);
    }

    private void addColumn(List<T> options) {
        if (options == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (T option : options) {
            texts.add(String.valueOf(option));
        }
        columns.add(texts);
    }

    @Override
    List<List<String>> columns() {
        return columns;
    }

    @Override
    void onSubmit(int[] selected, View submitButton) {
        int[] options = new int[3];
        System.arraycopy(selected, 0, options, 0, selected.length);
        if (listener != null) {
            listener.onOptionsSelect(options[0], options[1], options[2], submitButton);
        }
    }
}
