/*
 * Binds each menu's name into a row and can hand focus from the list to its first row once, with
 * the same deferred check as MenuItemListAdapter.
 */
package cn.norrerix.ott.app.ui.shortvideo.adapter;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.MenuBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

/**
 * 短视频栏目列表：每项显示栏目名。
 */
public class MenuListAdapter extends CommonRecyclerViewAdapter<MenuBean.MenuListBean> {

    /**
     * Set to false at the first bind of position 0, so a later bind of that row, such as after
     * scrolling back, leaves focus alone.
     */
    private boolean focusFirst;

    /**
     * @param focusFirst true 时，列表本身持有焦点（数据到达前已 requestFocus）时，第一项绑定后接过焦点，
     *                   于是该项被选中（列表的 onItemSelected 随之触发）。只做一次。
     */
    public MenuListAdapter(Context context, boolean focusFirst) {
        super(context);
        this.focusFirst = focusFirst;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.short_video_menu_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MenuBean.MenuListBean item, int position) {
        // A null item shows as an empty menu name.
        holder.getHolder().setText(R.id.tv_menu, item == null ? "" : item.getName());
        if (focusFirst && position == 0) {
            focusFirst = false;
            final View itemView = holder.itemView;
            // Deferred with post so that the check runs after the row is attached to the list.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    // getParent gives null once the row is detached, which skips the request.
                    View list = (View) itemView.getParent();
                    // Focus is taken only from the list itself, never from another view that the
                    // user has moved to.
                    if (list != null && list.isFocused()) {
                        itemView.requestFocus();
                    }
                }
            });
        }
    }
}
