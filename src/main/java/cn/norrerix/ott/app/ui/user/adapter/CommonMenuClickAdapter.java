/*
 * Base adapter for lists that react to a remote's menu key. After the parent binds a row, it
 * attaches a key listener that reports that row's position to the registered MenuClickedListener
 * when the menu key goes down. Subclasses supply only item binding and the layout id.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public abstract class CommonMenuClickAdapter<T> extends CommonRecyclerViewAdapter<T> {

    /**
     * May stay null; the key handler checks for null before calling it.
     */
    public MenuClickedListener menuClickedListener;

    public void setMenuClickedListener(MenuClickedListener menuClickedListener) {
        this.menuClickedListener = menuClickedListener;
    }

    public CommonMenuClickAdapter(Context context) {
        super(context);
    }

    public CommonMenuClickAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Replaced on every bind, so a recycled view always reports the position of the item it
        // now shows.
        holder.getHolder().getConvertView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN gives one callback per press instead of one for the
                // press and one for the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
                    if (menuClickedListener != null)
                        menuClickedListener.clicked(position);
                }
                // Returning false leaves the key unconsumed, so focus moves and other default key
                // handling still run.
                return false;
            }
        });
    }

    public interface MenuClickedListener {
        void clicked(int position);
    }
}
