/*
 * Callback for a view's focus change, carrying the bound item and its adapter position.
 */
package cn.norrerix.ott.course.item;

import android.view.View;

public interface FocusChangeListener<T> {
    void onFocusChanged(View view, boolean hasFocus, T t, int position);
}
