/*
 * Serves ViewPager pages, one per program, with each page's image loaded from the program at its
 * real position. Pages reuse a pool of four ImageViews chosen by position modulo four, so no new
 * views are created while paging.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.norrerix.ott.app.bean.MarketRightListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

/**
 *  复用4个ImageView作为页面，在实例化方法中按真实位置加载图片
 */

public class ImgPagerAdapter extends PagerAdapter {
    /**
     * Holds the four page views. Page p uses view p % 4, so page 5 shares a view with pages 1 and
     * 9, and pages alive at the same time must not share a remainder.
     */
    private ArrayList<ImageView> list = new ArrayList<>(3);
    private List<MarketRightListBean.ProgramListBean> programs;
    private Activity context;

    public ImgPagerAdapter(List<MarketRightListBean.ProgramListBean> programs, Activity mcontext) {
        this.programs = programs;
        this.context = mcontext;
        this.list.add(new ImageView(context));
        this.list.add(new ImageView(context));
        this.list.add(new ImageView(context));
        this.list.add(new ImageView(context));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem never reads programs in that case.
        return null == programs ? 0 : programs.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Picks the pooled view for this page. For example, position 6 gives 6 % 4 = 2, the third
        // ImageView.
        int showposition = position % 4;
        ViewGroup.LayoutParams lp= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = list.get(showposition);
        imageView.setLayoutParams(lp);
        // A view can have only one parent, so it is detached from any earlier parent before
        // addView, which would otherwise throw IllegalStateException.
        if (imageView.getParent()!=null){
            ((ViewGroup)imageView.getParent()).removeView(imageView);
        }
        // 按真实位置加载图片
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(programs.get(position).getPath()).skipMemoryCache(true);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

        // The container is assumed to be the ViewPager, and the cast fails for any other
        // ViewGroup.
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(imageView);
        return imageView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
       ((ViewPager)container).removeView(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison
        // matches pages to views.
        return view == o;
    }

}
