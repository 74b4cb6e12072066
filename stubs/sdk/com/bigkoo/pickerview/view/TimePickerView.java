/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView), which no
   registry serves: only the members this app calls, written for this project. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Date picker: year, month and day columns, starting at today. */
public class TimePickerView extends BasePickerView {

    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final Calendar today = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, String submitText,
                          String cancelText, String titleText, boolean outSideCancelable) {
        super(context, submitText, cancelText, titleText, outSideCancelable);
        this.listener = listener;
    }

    @Override
    List<List<String>> columns() {
        return Arrays.asList(numbers(FIRST_YEAR, LAST_YEAR), numbers(1, 12), numbers(1, 31));
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    int initialIndex(int column) {
        switch (column) {
            case 0:
                return today.get(Calendar.YEAR) - FIRST_YEAR;
            case 1:
                return today.get(Calendar.MONTH);
            default:
                return today.get(Calendar.DAY_OF_MONTH) - 1;
        }
    }

    @Override
    void onSubmit(int[] selected, View submitButton) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(FIRST_YEAR + selected[0], selected[1], 1);
        // A day past the month's end (e.g. 31 in April) becomes the month's last day.
        date.set(Calendar.DAY_OF_MONTH,
                Math.min(selected[2] + 1, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), submitButton);
        }
    }
}
