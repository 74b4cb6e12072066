/*
 * Binds each program's name into a list row and, when asked, moves focus from the list onto its
 * first row once. The hand-off is deferred with post so the row is attached when it runs, and it
 * happens only if the list itself still holds focus at that moment.
 */
package cn.norrerix.ott.app.ui.shortvideo.adapter;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.MenuItemBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

/**
 * 短视频列表（某栏目下的视频，分页追加）：每项显示视频标题。
 */
public class MenuItemListAdapter extends CommonRecyclerViewAdapter<MenuItemBean.ProgramListEntity> {

    /**
     * Cleared on first use, so later binds of position 0 after scrolling or paging do not pull
     * focus back.
     */
    private boolean focusFirst;

    /**
     * @param focusFirst 同 {@link MenuListAdapter}：列表本身持有焦点时，第一项绑定后接过焦点（只做一次）
     */
    public MenuItemListAdapter(Context context, boolean focusFirst) {
        super(context);
        this.focusFirst = focusFirst;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.short_video_list_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MenuItemBean.ProgramListEntity item, int position) {
        // A null item shows as an empty name.
        holder.getHolder().setText(R.id.tv_name, item == null ? "" : item.getName());
        if (focusFirst && position == 0) {
            focusFirst = false;
            final View itemView = holder.itemView;
            // post delays the check until the row has been laid out and has a parent.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    // A null parent means the row is no longer attached, and then no focus is
                    // requested.
                    View list = (View) itemView.getParent();
                    // If focus has moved elsewhere in the meantime, the row does not take it.
                    if (list != null && list.isFocused()) {
                        itemView.requestFocus();
                    }
                }
            });
        }
    }
}
