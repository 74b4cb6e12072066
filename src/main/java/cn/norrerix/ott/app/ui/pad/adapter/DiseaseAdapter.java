/*
 * Shows a flat list of disease entries in which each entry with an empty cname is a checkable
 * CheckedTextView row and every other entry is a title row. getItemViewType decides the kind,
 * getItemLayoutId picks the layout for that kind, and onBindItemHolder fills the row. Check state
 * lives in mCheckStates, keyed by adapter position, so it outlasts view recycling. Each toggle is
 * reported through OnItemClickListener.
 */
package cn.norrerix.ott.app.ui.pad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DiseaseTypeBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class DiseaseAdapter extends CommonRecyclerViewAdapter<DiseaseTypeBean.ListBean> {

    /**
     * Holds only checked positions. A missing key reads as false, so unchecking deletes the key
     * instead of storing false.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    private DiseaseAdapter.OnItemClickListener onItemClickListener;

    private Context context;

    public DiseaseAdapter(Context context) {
        super(context);
        this.context = context;
    }


    public void setOnClickListener(DiseaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        DiseaseTypeBean.ListBean item = getItem(position);
        if (TextUtils.isEmpty(item.getCname())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DiseaseTypeBean.ListBean item, int position) {

        if (getItemViewType(position) == 1) {
            CheckedTextView tv = (CheckedTextView) holder.getHolder().getConvertView();
            tv.setText(item.getTname());
            tv.setTag(position);
            tv.setOnClickListener((v -> {
                int mID = (int) tv.getTag();
                if (tv.isChecked()) {
                    tv.setChecked(false);
                    mCheckStates.delete(mID);
                } else {
                    tv.setChecked(true);
                    mCheckStates.put(mID, true);
                }
                // The listener is called without a null check, so setOnClickListener must run
                // before the first click. It receives the state after the toggle.
                onItemClickListener.onItemClick(item,tv.isChecked());
            }));
            // This is set on every bind, so a recycled view shows the saved state for this
            // position rather than the previous item's state.
            tv.setChecked(mCheckStates.get(position));
        } else {
            TextView textView = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_title);
            textView.setText(item.getCname());
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 (empty cname) maps to the checkable item layout. Every other type, which is only
        // 0 here, gets the title layout.
        if (viewType == 1) {
            return R.layout.add_member_item;
        }
        return R.layout.add_member_item_title;
    }


    public interface OnItemClickListener {
        void onItemClick(DiseaseTypeBean.ListBean item, boolean isChecked);
    }
}
