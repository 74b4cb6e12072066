/*
 * A frame layout that puts a ViewPager of image URLs under a row of indicator dots in the
 * bottom-right corner. setImageItemList copies the URLs, rebuilds the dots, creates the adapter on
 * the first call and replaces its data later, then starts an Rx timer that advances one page every
 * 3 seconds and wraps to the first. The adapter reports each page's focus back here. Gaining focus
 * scales the whole pager up and stops the timer. Losing focus scales it back and restarts the
 * timer after 500 ms unless focus has returned. Page selection updates the dots and currentIndex,
 * which the timer reads. Detaching stops the timer, and reattaching resumes it if it was running.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.norrerix.ott.lib.config.AppManager;

import com.cibnhealth.ott.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CIBNTVViewPager extends FrameLayout {


    /**
     * This view's own copy of the URLs; the adapter keeps a separate copy.
     */
    private List<String> imageItemList = new ArrayList<>();
    private ViewPagerAdapter topItemViewPagerAdapter;
    private ViewPager viewPager;
    private LinearLayout pointContent;
    private List<View> pointViews = new ArrayList<>();
    /**
     * Shared by the timer and setPointSelect through onPageSelected, so a manual swipe makes the
     * loop continue from the shown page.
     */
    private int currentIndex = 0;
    private Subscription subscription;
    /**
     * Held here instead of being registered on this frame. The adapter calls it with the page view
     * whenever a page's focus changes.
     */
    private View.OnFocusChangeListener focusChangeListener;
    private ViewPropertyAnimatorCompat animatorCompat;
    private ItemClickListener itemClickListener;
    /**
     * Set true on focus gain and false on loss. A gain while it is true plays a 1.11 overshoot
     * that then settles to 1.06. A gain while it is still false, within 500 ms of a loss, goes
     * straight to 1.06.
     */
    private boolean firstHasFocus = true;
    /**
     * Records at detach time whether the timer was active, so onAttachedToWindow restarts it only
     * in that case.
     */
    private boolean resumeLoopOnAttach = false;

    public CIBNTVViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public CIBNTVViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Overridden so the listener is only stored, never attached to the frame. The frame's own
     * focus changes therefore do not reach it, while page focus changes do.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    public void setOnItemClickedListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void init() {
        viewPager = new ViewPager(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(viewPager, layoutParams);

        // Inflated without a parent and then added with frame params, so the gravity and equal
        // right and bottom margins below decide its position.
        pointContent = (LinearLayout) View.inflate(getContext(), R.layout.common_view_pager_point_vlt, null);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_14);
        layoutParams.bottomMargin = layoutParams.rightMargin;
        addView(pointContent, layoutParams);
        setClipChildren(true);
        setClipToPadding(true);
        initListener();

    }

    public void setImageItemList(List<String> imageItemList) {
        // Null or empty input is ignored, leaving the previous pages, dots and timer as they were.
        if (imageItemList == null || imageItemList.size() == 0) {
            return;

        }

        this.imageItemList.clear();
        this.imageItemList.addAll(imageItemList);
        initPointViews();
        // The adapter and its focus listener are created only once; later calls go through the
        // else branch.
        if (topItemViewPagerAdapter == null) {
            topItemViewPagerAdapter = new ViewPagerAdapter(this.imageItemList, this);
            viewPager.setAdapter(topItemViewPagerAdapter);
            topItemViewPagerAdapter.setChildHasFocusListener(new ViewPagerAdapter
                    .ChildHasFocusListener() {
                @Override
                public void hasFocus(boolean hasFocus) {
                    if (hasFocus) {
                        // Overshoot path: the end action replaces animatorCompat with the 1.06
                        // settle animation, so a later cancel stops whichever stage is running.
                        if (firstHasFocus) {
                            animatorCompat = ViewCompat.animate(
                                    CIBNTVViewPager.this).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    animatorCompat = ViewCompat.animate(
                                            CIBNTVViewPager.this)
                                                            .scaleX(1.06f).scaleY(1.06f)
                                                            .translationZ(5).setDuration
                                                                    (130);
                                    animatorCompat.start();
                                }
                            }).scaleX(1.1099999f).scaleY(1.1099999f)
                                                        .translationZ(5).setDuration(130);
                            animatorCompat.start();
                        } else {
                            animatorCompat = ViewCompat.animate(
                                    CIBNTVViewPager.this).scaleX(1.06f).scaleY(1.06f)
                                                        .translationZ(5).setDuration(130);
                            animatorCompat.start();
                        }

                        // Pages stop moving while one has focus. The flag is set true so the next
                        // loss starts a fresh 500 ms wait.
                        endAutoLoop();
                        firstHasFocus = true;
                    } else {
                        // Marks a pending loss. The delayed runnable restarts the timer only if no
                        // focus gain reset the flag within 500 ms. Example: loss at 0 ms and gain
                        // at 200 ms leave the flag true, so the runnable at 500 ms does nothing.
                        firstHasFocus = false;
                        if (animatorCompat != null) {
                            animatorCompat.cancel();
                        }
                        // Runs right after cancelling any scale-up, so the pager returns to normal
                        // size from wherever the animation stopped.
                        ViewCompat.animate(CIBNTVViewPager.this).scaleY(1f).scaleX(1f)
                                                    .setDuration(100)
                                                    .start();
                        AppManager.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!firstHasFocus) {
                                    firstHasFocus = true;
                                    startAutoLoop();
                                }
                            }
                        }, 500);
                    }
                }
            });
        } else {
            // Replaces the adapter's data. Because getItemPosition returns POSITION_NONE, the
            // pager rebuilds every page with the new URLs.
            topItemViewPagerAdapter.setImageItemList(this.imageItemList);
        }

        // Runs on both paths. startAutoLoop first ends any running subscription, so only one timer
        // advances pages.
        startAutoLoop();
    }

    private void initPointViews() {
        pointContent.removeAllViews();
        pointViews.clear();
        // One dot per URL. Every dot except the last gets a dp_10 right margin, so the gaps fall
        // only between dots.
        for (int i = 0; i < imageItemList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.common_view_pager_point_sr);
            LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != imageItemList.size() - 1) {
                pointLp.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
            }
            pointContent.addView(imageView, pointLp);
            pointViews.add(imageView);
        }
        // Marks dot 0 and sets currentIndex to 0; it does not move the pager itself.
        setPointSelect(0);
    }

    public void startAutoLoop() {
        // stop a loop that is still running so only one advances the pages
        endAutoLoop();
        // The first tick comes 3 seconds after subscribing. Ticks are observed on the main thread
        // so setCurrentItem runs on the UI thread. With 3 items, index 2 wraps to 0 and any other
        // index is incremented.
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (currentIndex == imageItemList.size() - 1) {
                            currentIndex = 0;
                        } else {
                            currentIndex++;
                        }

                        // The smooth scroll fires onPageSelected, which calls setPointSelect and
                        // writes the same index back.
                        viewPager.setCurrentItem(currentIndex, true);
                    }
                });
    }


    public void endAutoLoop() {
        // Safe to call repeatedly; it acts only on a subscription that is still active.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeLoopOnAttach) {
            resumeLoopOnAttach = false;
            startAutoLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before endAutoLoop, which would otherwise make the subscription look unsubscribed.
        resumeLoopOnAttach = subscription != null && !subscription.isUnsubscribed();
        endAutoLoop();
        super.onDetachedFromWindow();
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPointSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Also sets currentIndex, so the timer's next tick continues from the selected page. An index
     * outside the dots leaves every dot unselected.
     */
    public void setPointSelect(int currentIndex) {

        this.currentIndex = currentIndex;
        for (int i = 0; i < pointViews.size(); i++) {
            if (i == currentIndex) {
                ((ImageView) pointViews.get(i)).setImageResource(R.drawable.common_view_pager_point_s_se);
            } else {
                ((ImageView) pointViews.get(i)).setImageResource(R.drawable.common_view_pager_point_us_se);
            }
        }
    }

    /**
     * Builds one CIBNScaleImageView page per URL and reports each page's focus and clicks to the
     * owning CIBNTVViewPager through that pager's fields.
     */
    public static class ViewPagerAdapter extends PagerAdapter {
        private ChildHasFocusListener childHasFocusListener;
        private List<String> imageItemList = new ArrayList<>();
        /**
         * Limits the initial focus request to page 0 of the first instantiation.
         */
        private boolean isFirstInit = true;//是否是第一次初始化第一个View
        private CIBNTVViewPager tvViewPager;

        public ViewPagerAdapter(List<String> imageItemList, CIBNTVViewPager viewPager) {
            this.imageItemList.clear();
            tvViewPager = viewPager;
            this.imageItemList.addAll(imageItemList);
        }

        public void setChildHasFocusListener(ChildHasFocusListener childHasFocusListener) {
            this.childHasFocusListener = childHasFocusListener;
        }

        @Override
        public int getCount() {
            return imageItemList.size();
        }

        public void setImageItemList(List<String> imageItemList) {
            this.imageItemList.clear();
            this.imageItemList.addAll(imageItemList);
            notifyDataSetChanged();
        }

        public List<String> getImageItemList() {

            return imageItemList;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
            // recreate all pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The inflated layout's root must be a CIBNScaleImageView or this cast throws.
            final CIBNScaleImageView view = (CIBNScaleImageView) View.inflate(container.getContext(), R.layout.common_viewpager_hlt, null);
            view.loadImageAndCorner(imageItemList.get(position), "");
            // Focus is reported both to the pager's scale and loop logic and to the listener
            // stored through setOnFocusChangeListener.
            view.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (childHasFocusListener != null) {
                        childHasFocusListener.hasFocus(hasFocus);
                    }

                    if (tvViewPager != null) {
                        if (tvViewPager.focusChangeListener != null) {
                            tvViewPager.focusChangeListener.onFocusChange(v, hasFocus);
                        }
                    }
                }
            });

            // isFirstInit is cleared only inside the delayed runnable, so page 0 instantiated
            // again within those 500 ms posts a second request.
            if (position == 0 && isFirstInit) {
                //第一次初始化的时候，给第一个ImageView请求焦点
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.requestFocus();
                        isFirstInit = false;
                    }
                }, 500);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position captured when this page was created.
                    if (tvViewPager.itemClickListener != null) {
                        tvViewPager.itemClickListener.onItemClicked(position);
                    }
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are always removed on destroy, which pairs with the POSITION_NONE rebuild.
            container.removeView((View) object);
        }


        public interface ChildHasFocusListener {
            void hasFocus(boolean hasFocus);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }
}
