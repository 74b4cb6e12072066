/*
 * Binds image items into tiles that show an image with text below it, and opens the item's action
 * when a tile is clicked.
 */
package cn.norrerix.ott.app.ui.special.adapter;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

public class SpecialImageListAdapter extends CommonRecyclerViewAdapter<ImageItem> {

    public SpecialImageListAdapter(Context context) {
        super(context);



    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.special_image_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final ImageItem item, int position) {

        // The item layout's root view must be a CIBNScaleImageTextBottomLayout, because the root
        // itself is cast and filled.
        CIBNScaleImageTextBottomLayout convertView = (CIBNScaleImageTextBottomLayout) holder.getHolder().getConvertView();


        convertView.loadImageAndText(item.getImage(),item.getContent());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole ImageItem is handed to ActionManager.startAction together with the
                // adapter's context.
                ActionManager.startAction(mContext,item);
            }
        });
    }
}
