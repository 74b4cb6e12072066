/*
 * Shows plain strings as menu rows, putting each string into its row's tv_menu text view.
 */
package cn.norrerix.ott.app.ui.yoga.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class YogaMenuAdapter extends CommonRecyclerViewAdapter<String> {
    public YogaMenuAdapter(Context context) {
        super(context);
    }

    public YogaMenuAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String item, int position) {
        // Only the text is bound; the adapter adds no click or focus handling.
        TextView tvMenu = (TextView) holder.getHolder().getView(R.id.tv_menu);
        tvMenu.setText(item);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.yaga_menu_item;
    }
}
