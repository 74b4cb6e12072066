/*
 * Shows each unsigned doctor's image in a list row whose root view is the ImageView itself,
 * loading the image with Glide and setting the row height so the image keeps its aspect ratio at a
 * fixed width. The constructor works out that width once from the device width. Each bind cancels
 * any Glide request still tied to the recycled view and clears its picture. It then starts a new
 * request and records that request's target in a weak map keyed by the view.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SignDoctorBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

public class UnSignDoctorListAdapter extends CommonMenuClickAdapter<SignDoctorBean.UnsignedBean> {
    Context context;
    public UnSignDoctorListAdapter(Context context) {
        super(context);
        this.context = context;
        int hight = context.getResources().getDimensionPixelSize(R.dimen.dp_80);
        // The width is the device width less two 80dp margins. For example, a 1920px screen with
        // dp_80 at 160px gives 1920 - 320 = 1600px.
        imageWidth = (AndroidUtils.getDeviceIntWidth(mContext)) - hight * 2;
    }

    private int imageWidth;

    /**
     * Maps each recycled ImageView to the Glide target last started for it, so a rebind can cancel
     * that load. Weak keys let views that are no longer referenced drop out of the map.
     */
    private final Map<ImageView, SimpleTarget<Drawable>> mTargets = new WeakHashMap<>();

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final SignDoctorBean.UnsignedBean item, int position) {
        final ImageView imageView = (ImageView) holder.getHolder().getConvertView();
        // Clearing the old target first stops an earlier, slower load from landing on a view that
        // now shows another item.
        SimpleTarget<Drawable> previous = mTargets.get(imageView);
        if (previous != null) {
            Glide.with(mContext).clear(previous);
            imageView.setImageDrawable(null);
        }
        SimpleTarget<Drawable> target = Glide.with(mContext)
                .load(item.image)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Keep the image's aspect ratio at the fixed item width
                        float scale = (float) resource.getIntrinsicWidth()
                                / resource.getIntrinsicHeight();
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                        // The height is width divided by aspect ratio. For example, an 800x600
                        // image has a scale of 1.333, so at 1600px wide the row becomes 1200px
                        // tall.
                        params.height = (int) (imageWidth / scale);
                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(resource);
                    }
                });
        mTargets.put(imageView, target);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.un_sign_doctor_layout_item;
    }

}
