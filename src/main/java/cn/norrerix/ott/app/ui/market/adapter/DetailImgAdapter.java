/*
 * Binds each RightEntity's name, price and image into a detail_right_adapter_item row, loading the
 * image with Glide.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class DetailImgAdapter extends CommonRecyclerViewAdapter<MarketDetailBean.DataEntity.RightEntity> {
    /**
     * Kept so Glide requests in onBindItemHolder can be tied to this context.
     */
    private Context context;
    public DetailImgAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public DetailImgAdapter(Context context, List<MarketDetailBean.DataEntity.RightEntity> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MarketDetailBean.DataEntity.RightEntity deatil, int position) {

        holder.getHolder().setText(R.id.detail_adapter_item_tv01,deatil.getName());
        holder.getHolder().setText(R.id.detail_adapter_item_tv02,deatil.getPrice());
        // Skipping the memory cache makes each bind fetch the image again through Glide's other
        // caches or the network, and the cross-fade plays on each load. Loading into a recycled
        // ImageView replaces any request still pending for it.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(deatil.getImage()).skipMemoryCache(true);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getHolder().getView(R.id.detail_adapter_item_img));

    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.detail_right_adapter_item;
    }
}
