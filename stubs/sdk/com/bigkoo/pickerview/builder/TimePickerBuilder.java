/* Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView), which no
   registry serves: only the members this app calls, written for this project. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/** Sets up a {@link TimePickerView}. */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, "确定", "取消", "", true);
    }
}
