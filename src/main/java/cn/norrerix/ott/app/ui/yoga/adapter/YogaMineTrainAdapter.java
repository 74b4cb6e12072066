/*
 * Renders the user's training screen as a list of YoGaMyTrainItem rows, where each item's type
 * picks the row. Types 1 and 2 are headings for in-progress and ended plans. Types 3 and 4 each
 * hold a nested horizontal RecyclerView filled from the item's on or over list. Type 5 is a
 * see-more link. getItemViewType returns that type, and both getItemLayoutId and onBindItemHolder
 * switch on it. One OnItemClickListener is shared with every nested YogaMineSubAdapter, so plan
 * taps and the see-more tap reach one receiver.
 */
package cn.norrerix.ott.app.ui.yoga.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaMyTrainItem;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class YogaMineTrainAdapter extends CommonRecyclerViewAdapter<YoGaMyTrainItem> {

    private OnItemClickListener onItemClickListener;

    public YogaMineTrainAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * onclick receives the plan id of a tapped nested card; seeMore fires from the type-5 row.
     */
    public interface OnItemClickListener {
        void onclick(String planId);

        void seeMore();
    }


    /**
     * The item's own type field serves as the view type, so RecyclerView only reuses views between
     * rows of equal type.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Types outside 1 to 5 match no case and return 0.
        int layout = 0;
        switch (viewType) {
            case 1:
            case 2:
                layout = R.layout.yaga_list_mine_title_item;
                break;
            case 3:
            case 4:
                layout = R.layout.yaga_list_mine_recyclew_item;
                break;
            case 5:
                layout = R.layout.yaga_list_mine_see_more_item;
        }
        return layout;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, YoGaMyTrainItem itemInfo, int position) {
        switch (getItemViewType(position)) {
            case 1:
                TextView title01 = holder.getHolder().getView(R.id.tv_title);
                title01.setText("进行中");
                break;
            case 2:
                TextView title02 = holder.getHolder().getView(R.id.tv_title);
                title02.setText("已结束");
                break;
            case 3:
            case 4:
                // A new layout manager and sub-adapter are built on every bind, so a reused row
                // never keeps another row's plans. The listener is copied as it is at bind time,
                // so setOnItemClickListener must run before rows bind for nested taps to report.
                RecyclerView recyclerView = holder.getHolder().getView(R.id.recv_mine_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                YogaMineSubAdapter subAdapter = new YogaMineSubAdapter(mContext);
                subAdapter.setOnItemClickListener(onItemClickListener);
                recyclerView.setAdapter(subAdapter);
                // Type 3 shows the in-progress list from getOn(), and type 4 shows the ended list
                // from getOver().
                if (itemInfo.getType() == 3) {
                    subAdapter.setDatas(itemInfo.getOn());
                } else {
                    subAdapter.setDatas(itemInfo.getOver());
                }
                subAdapter.notifyDataSetChanged();
                break;
            case 5:
                TextView seeMore = holder.getHolder().getView(R.id.tv_see_more);
                // Only the tv_see_more view gets the click handler, not the whole row.
                seeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.seeMore();
                        }
                    }
                });
                break;
        }
    }
}
