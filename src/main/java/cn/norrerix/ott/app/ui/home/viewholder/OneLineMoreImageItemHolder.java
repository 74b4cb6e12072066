package cn.norrerix.ott.app.ui.home.viewholder;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageView;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

/**
 * Row holder whose root view is itself a TvRecyclerView. On each bind it parses the item's JSON
 * array into ImageItem objects and installs a new nested ImageAdapter. That adapter loads each
 * cell's image and badge, and a click opens the cell's item through ActionManager. The focus
 * listener is not passed to the cells.
 */
public class OneLineMoreImageItemHolder implements BaseHolder<HomePage.ContentItem> {


    protected Context context;
    private TvRecyclerView tvRecyclerView;

    public OneLineMoreImageItemHolder() {
        super();
    }

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder helper, HomePage.ContentItem item, int position, FocusChangeListener focusChangeListener) {
        this.context = context;
        // The row's convert view is the horizontal list itself, not a container that holds one.
        tvRecyclerView = (TvRecyclerView) helper.getHolder().getConvertView();
        // A new adapter is made on every bind, so the list shows only the data of the row bound
        // most recently.
        ImageAdapter adapter = new ImageAdapter(context, JSON.parseArray(item.getItems(), ImageItem.class));
        tvRecyclerView.setAdapter(adapter);
    }

    /**
     * Nested adapter for the cells inside a row; every cell uses the same layout.
     */
    public static class ImageAdapter extends CommonRecyclerViewAdapter<ImageItem> {


        public ImageAdapter(Context context, List<ImageItem> datas) {
            super(context, datas);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder helper, final ImageItem item, int position) {
            // Each cell's root view is the scale image view itself.
            CIBNScaleImageView scaleImageView = (CIBNScaleImageView) helper.getHolder().getConvertView();
            scaleImageView.loadImageAndCorner(item.getImage(), item.getBadge());
            scaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionManager.startAction(mContext, item);
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.one_line_more_item_item;
        }
    }
}
