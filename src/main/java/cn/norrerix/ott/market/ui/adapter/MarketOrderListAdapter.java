/*
 * Binds MarketOrderEntity records into order rows that show the product image and name, the
 * amount, the status and a two-line block with order code and date. When the row's scaling
 * container gains focus, the detail label appears and the product name's marquee starts. Losing
 * focus hides the label and stops the marquee.
 */
package cn.norrerix.ott.market.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.market.bean.MarketOrderEntity;

public class MarketOrderListAdapter extends CommonRecyclerViewAdapter<MarketOrderEntity> {

    public MarketOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MarketOrderEntity data, int position) {
        // The item layout's root view must be a CIBNScaleRelativeLayout for this cast to hold.
        CIBNScaleRelativeLayout convertView = (CIBNScaleRelativeLayout) holder.getHolder().getConvertView();
        CIBNPlaceHolderImageView ivProduct = (CIBNPlaceHolderImageView) holder.getHolder().getView(R.id.iv_product);
        CIBNMarqueeTextView tvProduct = (CIBNMarqueeTextView) holder.getHolder().getView(R.id.tv_product);
        TextView tvMoney = (TextView) holder.getHolder().getView(R.id.tv_money);
        TextView tvOrderNumDate = (TextView) holder.getHolder().getView(R.id.tv_order_num_date);
        TextView tvState = (TextView) holder.getHolder().getView(R.id.tv_state);
        TextView tvDetail = (TextView) holder.getHolder().getView(R.id.tv_detail);

        ivProduct.loadImage(data.getGoods_image());
        tvMoney.setText(data.getOrder_money());
        // The labels read "order number" and "order date", and the newline puts each on its own
        // line.
        tvOrderNumDate.setText("订单编号 : " + data.getOrder_code()
                + "\n订单日期 : " + data.getOrder_date());
        tvState.setText(data.getOrder_status());
        tvProduct.setText(data.getGoods_name());
        // Replaced on every bind, so a recycled row always drives the views of its current holder.
        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // GONE takes the label out of the layout instead of only making it invisible.
                tvDetail.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                tvProduct.setMarquee(hasFocus);
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.market_order_list_hlt;
    }
}
