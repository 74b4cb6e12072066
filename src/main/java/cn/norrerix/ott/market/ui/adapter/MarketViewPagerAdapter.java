/*
 * Feeds a ViewPager one image page per URL string. Each page is a scaling image view, inflated
 * when the pager asks for it and removed when the pager discards it. The adapter copies the
 * caller's list, so later edits to that list have no effect until setImageItemList is called.
 */
package cn.norrerix.ott.market.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class MarketViewPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter; the constructor and the setter copy entries into it instead of keeping
     * the caller's list.
     */
    private List<String> imageItemList = new ArrayList<>();

    public MarketViewPagerAdapter() {
    }

    public MarketViewPagerAdapter(List<String> imageItemList) {
        this.imageItemList.clear();
        this.imageItemList.addAll(imageItemList);
    }

    @Override
    public int getCount() {
        return imageItemList.size();
    }

    public void setImageItemList(List<String> imageItemList) {
        this.imageItemList.clear();
        this.imageItemList.addAll(imageItemList);
        // Without this notify the pager would keep its old page count.
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so edits to it change the pages without notifying the
     * pager.
     */
    public List<String> getImageItemList() {
        return imageItemList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the layout root must be a CIBNScaleImageView, and it is
        // then added to the container by hand.
        CIBNScaleImageView imageView = (CIBNScaleImageView) View.inflate(container.getContext(), R.layout.common_viewpager_hlt, null);
        imageView.loadImageAndCorner(imageItemList.get(position), "");
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page view is also the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == o;
    }
}
