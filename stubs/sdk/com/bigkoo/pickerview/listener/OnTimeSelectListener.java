/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView), which no
   registry serves: only the members this app calls, written for this project. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The date was confirmed; {@code v} is the submit button. */
    void onTimeSelect(Date date, View v);
}
