/*
 * Reports a home row view gaining or losing focus, along with its item and position.
 */
package cn.norrerix.ott.app.ui.home.item;

import android.view.View;

public interface FocusChangeListener<T> {
    void onFocusChanged(View itemView, boolean hasFocus,T item, int position);
}
