/*
 * Binds MarketContentEntity items into a product card that shows an image loaded with Glide, the
 * sales count, the title, the selling price and a struck-through market price. Each card's root
 * view starts the title's marquee when it gains focus and stops it when focus leaves, so the title
 * scrolls only on the highlighted card.
 */
package cn.norrerix.ott.market.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.market.bean.MarketContentEntity;

import com.bumptech.glide.Glide;

public class MarketContentAdapter extends CommonRecyclerViewAdapter<MarketContentEntity> {

    public MarketContentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MarketContentEntity data, int position) {
        ImageView ivProduct = (ImageView) holder.getHolder().getView(R.id.iv_product);
        TextView tvSales = (TextView) holder.getHolder().getView(R.id.tv_sales);
        CIBNMarqueeTextView tvTitle = (CIBNMarqueeTextView) holder.getHolder().getView(R.id.tv_title);
        // Set again on every bind, replacing the previous item's listener so a recycled view
        // drives its current title.
        holder.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tvTitle.setMarquee(hasFocus);
            }
        });
        TextView tvPrice = (TextView) holder.getHolder().getView(R.id.tv_price);
        TextView tvGuidePrice = (TextView) holder.getHolder().getView(R.id.tv_guide_price);
        // The strike-through flag is OR-ed into the existing paint flags so anti-alias and any
        // other flags stay set. Repeating this on every rebind changes nothing.
        tvGuidePrice.getPaint().setAntiAlias(true);
        tvGuidePrice.getPaint().setFlags(tvGuidePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // centerInside scales the image down to fit the view without cropping it.
        Glide.with(mContext).load(data.getImage()).centerInside().into(ivProduct);
        tvSales.setText(data.getNum());
        tvTitle.setText(data.getName());
        tvPrice.setText(data.getSelling_price());
        tvGuidePrice.setText(data.getMarket_price());
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.market_list_content_hlt;
    }
}
