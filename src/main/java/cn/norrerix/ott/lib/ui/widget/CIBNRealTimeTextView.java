/*
 * Text view that shows the current time from TimeUtils.getCurrentTimeHHmm while it is attached to
 * a window. Attaching writes the time at once and starts an RxJava interval that rewrites it every
 * minute on the main thread; detaching unsubscribes.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.norrerix.ott.lib.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @ModuleName: 时间TextView
 */
public class CIBNRealTimeTextView extends AppCompatTextView {

    private Subscription subscription;

    public CIBNRealTimeTextView(Context context) {
        super(context);
    }

    public CIBNRealTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CIBNRealTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a fresh subscription and stores it in the field, and the matching
        // detach ends it.
        showRealTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unBindSubscription();
    }

    private void showRealTime() {
        // Set immediately because the interval's first tick arrives only after one full minute.
        setText(TimeUtils.getCurrentTimeHHmm());
        subscription = Observable.interval(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        setText(TimeUtils.getCurrentTimeHHmm());
                    }
                });
    }

    /**
     * Calling this before any attach, or a second time, does nothing because of the null and
     * unsubscribed checks.
     */
    public void unBindSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
