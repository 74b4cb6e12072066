/*
 * Fills the content list with a fixed 40 cells of the product_item layout, each bound with the
 * same empty image URL and fixed text whatever the item value.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

import java.util.List;

public class ContentAdapter extends CommonRecyclerViewAdapter<String> {
    public ContentAdapter(Context context) {
        super(context);
    }

    public ContentAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String s, int position) {
        // The item layout's root view must be a CIBNScaleImageTextBottomLayout, or this cast
        // throws ClassCastException.
        CIBNScaleImageTextBottomLayout layout = (CIBNScaleImageTextBottomLayout) holder.getHolder().getConvertView();
        layout.loadImageAndText("","hehhee");
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.product_item;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 40 regardless of any data list passed to the constructor.
        return 40;
    }
}
