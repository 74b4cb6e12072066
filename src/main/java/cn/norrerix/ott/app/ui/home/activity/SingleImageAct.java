/*
 * Shows a vertical list of images whose URLs come as a JSON string array in `params`, and finishes
 * when `params` is empty. Each image is drawn at the full screen width with its height set from
 * its aspect ratio. D-pad up and down scroll the list by a third of the screen height per key
 * press.
 */
package cn.norrerix.ott.app.ui.home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 单整图
 */
@Route(path = "/main/single-image")
public class SingleImageAct extends AbsBundleActivity {

    /**
     * Assigned by SingleImageAct_ViewBinding from the view with id tv_recycleview.
     */
    @BindView(R.id.tv_recycleview)
    RecyclerView tvRecycleView;

    private List<String> imageList;

    /**
     * A third of the device height in pixels, used as the scroll step: a height of 1080 gives 360.
     */
    private int threePartOfScreenHeight = 0;

    @Override
    protected void initView() {
        threePartOfScreenHeight = AndroidUtils.getDeviceIntHeight(SingleImageAct.this)/3;
        if(!TextUtils.isEmpty(params)) {
            imageList = JSON.parseArray(params,String.class);
        } else {
            finish();
        }
    }

    /**
     * Only ACTION_DOWN events scroll, so holding a key repeats the scroll while the release does
     * nothing. The event is still passed to super, so the default key handling runs as well.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) { //下
                tvRecycleView.smoothScrollBy(0,threePartOfScreenHeight);
            }
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) { //上
                tvRecycleView.smoothScrollBy(0,-threePartOfScreenHeight);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        // Uses a plain vertical LinearLayoutManager, so the images are stacked top to bottom in
        // array order.
        tvRecycleView.setLayoutManager(new LinearLayoutManager(SingleImageAct.this));
        ImageAdapter imageAdapter = new ImageAdapter(SingleImageAct.this,imageList);
        tvRecycleView.setAdapter(imageAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_image_alt;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each item is one image URL, and the root view of the item layout is cast to an ImageView.
     */
    public static class ImageAdapter extends CommonRecyclerViewAdapter<String> {

        private int screenWidth = 0;

        public ImageAdapter(Context context, List<String> dataList) {
            super(context, dataList);
            screenWidth = AndroidUtils.getDeviceIntWidth(mContext);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, String item, int position) {
            final ImageView imageView = (ImageView) holder.getHolder().getConvertView();
            Glide.with(mContext).load(item).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Only the height is set, from width over height: a 1000x2000 image gives a
                    // ratio of 0.5, so on a 1920-wide screen the row is 3840 px tall.
                    float ratio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = (int) (screenWidth / ratio);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(resource);
                }
            });

        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.single_image_item_hlt;
        }
    }
}
