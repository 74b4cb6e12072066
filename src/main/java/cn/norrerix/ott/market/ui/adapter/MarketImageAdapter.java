/*
 * Shows images from URL strings, each item being an ImageView whose height is set from the loaded
 * picture's aspect ratio against a fixed width. Before a recycled view starts a new load, the load
 * still pending for it is cancelled and its old picture cleared. Pending targets are tracked in a
 * weak map keyed by view.
 */
package cn.norrerix.ott.market.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MarketImageAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Set to 39% of the device width, truncated, and used as the display width when working out
     * height; for example, 1920 px gives 748.
     */
    private int imageWidth;

    // Pending image load for each item view, so a rebind can cancel the earlier load.
    private final Map<ImageView, SimpleTarget<Drawable>> imageTargets = new WeakHashMap<>();

    public MarketImageAdapter(Context context) {
        super(context);
        imageWidth = (int) (AndroidUtils.getDeviceIntWidth(mContext) * 0.39);
    }

    public MarketImageAdapter(Context context, List<String> dataList) {
        super(context, dataList);
        imageWidth = (int) (AndroidUtils.getDeviceIntWidth(mContext) * 0.39);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String data, int position) {
        // The item layout's root view must itself be an ImageView.
        ImageView imageView = (ImageView) holder.getHolder().getConvertView();
        SimpleTarget<Drawable> previousTarget = imageTargets.get(imageView);
        if (previousTarget != null) {
            Glide.with(mContext).clear(previousTarget);
            // Clearing the drawable stops the previous item's image from showing until the new one
            // arrives.
            imageView.setImageDrawable(null);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Width over height: a 1200x800 image gives 1.5, so with an imageWidth of 748 the
                // height becomes 498.
                float ratio = ((float) resource.getIntrinsicWidth()) / ((float) resource.getIntrinsicHeight());
                // This cast requires the ImageView to be a direct child of a RecyclerView.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                params.height = (int) (imageWidth / ratio);
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(resource);
            }
        };
        // Recorded before the load starts, so a rebind that comes first can still cancel it; weak
        // keys let entries disappear once their views are collected.
        imageTargets.put(imageView, target);
        Glide.with(mContext).load(data).into(target);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.market_detail_image_hlt;
    }
}
