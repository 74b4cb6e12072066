/*
 * Fills each row from one RecBean.ProgramListBean and uses the same layout for every view type,
 * whatever viewType is passed in. The holder and click handling come from
 * CommonRecyclerViewAdapter.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RecBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

/**
 * 个人主页的推荐列表：每项显示推荐节目名。点击由界面按位置处理。
 */
public class UserRecListAdapter extends CommonRecyclerViewAdapter<RecBean.ProgramListBean> {

    public UserRecListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_rec_list_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RecBean.ProgramListBean item, int position) {
        // A null item binds an empty name instead of throwing, so a list that holds null entries
        // still draws.
        holder.getHolder().setText(R.id.tv_name, item == null ? "" : item.getName());
    }
}
