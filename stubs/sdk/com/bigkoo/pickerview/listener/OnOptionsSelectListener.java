/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView), which no
   registry serves: only the members this app calls, written for this project. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * The options were confirmed.
     *
     * @param options1 index chosen in the first column
     * @param options2 index chosen in the second column, 0 without one
     * @param options3 index chosen in the third column, 0 without one
     * @param v        the submit button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
