/*
 * Shows MarketLeftList menu entries by name through a ListAdapter. A submitted list is diffed
 * against the current one by MenuDiffCallback, and only the rows found to differ are rebound.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.MarketLeftList;

public class LeftListAdapter extends ListAdapter<MarketLeftList.MenuListBean, LeftListAdapter.MarketLeftListVH> {
    /**
     * Stored, but view inflation uses the parent's context instead.
     */
    private Context context;

    public LeftListAdapter(Context context, @NonNull MenuDiffCallback diffCallback) {
        super(diffCallback);
        this.context = context;
    }

    @NonNull
    @Override
    public LeftListAdapter.MarketLeftListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.market_left_list_adpter_item, parent, false);
        return new MarketLeftListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftListAdapter.MarketLeftListVH holder, int position) {
        // Reads from the list most recently applied by the ListAdapter diff, not from a field of
        // this class.
        MarketLeftList.MenuListBean bean = getItem(position);
        TextView textView = holder.textView;
        textView.setText(bean.getName());

    }

    public class MarketLeftListVH extends RecyclerView.ViewHolder {

        private TextView textView;

        public MarketLeftListVH(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain item_title, or textView stays null and binding fails.
            textView = (TextView) itemView.findViewById(R.id.item_title);
        }

    }

    public static class MenuDiffCallback extends DiffUtil.ItemCallback<MarketLeftList.MenuListBean> {

        @Override
        public boolean areItemsTheSame(@NonNull MarketLeftList.MenuListBean oldItem, @NonNull MarketLeftList.MenuListBean newItem) {
            // Equal ids mean the same row, possibly moved. Each old item's id must be non-null,
            // because equals is called on it.
            return oldItem.getId().equals(newItem.getId());         // 根据id来判断是不是同一个item
        }

        /**
         * Because contents match only for the same object, a freshly parsed list with identical
         * data still rebinds every row with a matching id.
         */
        @Override
        public boolean areContentsTheSame(@NonNull MarketLeftList.MenuListBean oldItem, @NonNull MarketLeftList.MenuListBean newItem) {
            //在areItemsTheSame 返回true 的情况下，按是否为同一对象判断内容是否相同
            return oldItem == newItem;
        }

    }

}
