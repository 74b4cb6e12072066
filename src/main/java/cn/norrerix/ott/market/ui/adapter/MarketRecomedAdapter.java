/*
 * Binds recommended products into the recommendation item layout, each shown as its name plus an
 * image loaded with Glide.
 */
package cn.norrerix.ott.market.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.market.bean.MarketRecommendEntity;

import com.bumptech.glide.Glide;

import java.util.List;

/***
 * 推荐列表 adapter
 */
public class MarketRecomedAdapter extends CommonRecyclerViewAdapter<MarketRecommendEntity> {
    public MarketRecomedAdapter(Context context) {
        super(context);
    }

    /**
     * Seeds the adapter with an initial list, which is passed on to the base class.
     */
    public MarketRecomedAdapter(Context context, List<MarketRecommendEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MarketRecommendEntity data, int position) {
        ImageView ivProductImage = (ImageView) holder.getHolder().getView(R.id.iv_product_image);
        TextView tvName = (TextView) holder.getHolder().getView(R.id.tv_name);

        // Glide cancels any earlier request into the same ImageView, so a recycled row does not
        // end up showing a stale image.
        Glide.with(mContext).load(data.getImage()).into(ivProductImage);
        tvName.setText(data.getName());
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.market_detail_recommend_hlt;
    }
}
