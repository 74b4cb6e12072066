/*
 * Shows a service detail page: a left image and a vertical list of right-hand images, both taken
 * from a detail request for id_2. Key presses drive the page: center or enter starts the action
 * that opens the service choice for the same id_2, and up or down scrolls the list by a third of
 * the screen height. ImageAdapter loads each image with Glide and sets each row's height from the
 * image's aspect ratio, so every row fills one fixed width. The Route annotation registers the
 * screen under its ARouter path.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DtdDetailInfo;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@Route(path = "/main/open-dtd-service-detail")
public class DtdServiceDetailActivity extends AbsVideoLifeCircleDetailActivity {

    private ImageView iv_left;
    private RecyclerView recv_right;

    /**
     * Set in initData; until then the up and down scroll steps are 0.
     */
    private int threePartOfScreenHeight = 0; //屏幕三分之一高度

    @Override
    protected void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        recv_right = (RecyclerView) findViewById(R.id.recv_right);
        recv_right.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events act, and every event still goes to super, so the base class also
        // sees the keys handled here.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                goBugService();
            }
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                recv_right.smoothScrollBy(0, threePartOfScreenHeight);
            }
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                recv_right.smoothScrollBy(0, -threePartOfScreenHeight);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        // Integer division: a screen 1080 pixels high gives a step of 360 pixels.
        threePartOfScreenHeight = AndroidUtils.getDeviceIntHeight(this) / 3;

        // onError does nothing, so on failure the page stays empty.
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getDtDServiceDetail(id_2)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<DtdDetailInfo>() {
                    @Override
                    public void onSuccess(DtdDetailInfo json) {
                        setDataToView(json);
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dtd_service_detail_layout;
    }

    /**
     * Called only from onSuccess with the parsed response.
     */
    private void setDataToView(DtdDetailInfo info) {
        ImageUtils.loadImage(this, iv_left, info.getDetail_left());
        recv_right.setAdapter(new ImageAdapter(this, info.getDetail_right()));
    }

    private void goBugService() {
        ContentItem contentItem = new ContentItem();
        // ActionManager.startAction dispatches on this action string; paramid carries the same
        // id_2 used for the detail request.
        contentItem.setAction("OPEN_CHOOSE_SERVICE_ITEM");
        contentItem.setParamid(id_2);
        ActionManager.startAction(this, contentItem);
    }

    public static class ImageAdapter extends CommonRecyclerViewAdapter<String> {

        /**
         * Fixed display width read from the dp_1312 dimension, used to derive each row's height.
         */
        private int imageWidth;

        /**
         * Remembers the Glide target last started for each ImageView; weak keys let an entry go
         * once its view is discarded.
         */
        private final Map<ImageView, SimpleTarget<Drawable>> mTargets = new WeakHashMap<>();

        public ImageAdapter(Context context, List<String> data) {
            super(context, data);
            imageWidth = (int) context.getResources().getDimension(R.dimen.dp_1312);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, String s, final int position) {
            final ImageView imageView = (ImageView) holder.getHolder().getConvertView();
            // A recycled view may still have an earlier load pending; clearing that load and the
            // shown drawable keeps the old image from appearing in the new row.
            SimpleTarget<Drawable> previous = mTargets.get(imageView);
            if (previous != null) {
                Glide.with(mContext).clear(previous);
            imageView.setImageDrawable(null);
            }
            mTargets.put(imageView, Glide.with(mContext)
                    .load(s)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Height follows the aspect ratio at the fixed width: a 1000 x 2000
                            // image gives wdScale 0.5, and with an imageWidth of 1312 the row
                            // becomes 2624 pixels high.
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            float wdScale = width / (float) height;
                            int calHeight = (int) (imageWidth / wdScale);
                            // The cast needs the item to sit directly in a RecyclerView, whose
                            // LayoutParams type it carries.
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                            layoutParams.height = calHeight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                        }
                    }));
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.dtd_service_detail_image_item;
        }
    }
}
