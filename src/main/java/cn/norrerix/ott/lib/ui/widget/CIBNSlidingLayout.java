/*
 * A horizontal scroll view that acts as a sliding side menu. Its single LinearLayout child must
 * hold the menu first and the content second. On the first measure the content is sized to the
 * screen width minus dp_90. After a layout change the view scrolls right by the menu width minus
 * dp_90, leaving a dp_90 strip of menu on screen. Example, if dp_90 resolves to 90 px: screen 1920
 * and menu 400 give content 1830, menuWidth 310 and 90 + 1830 = 1920. openMenu and closeMenu post
 * smooth scrolls to 0 or menuWidth on the app handler.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.cibnhealth.ott.common.R;

public class CIBNSlidingLayout extends HorizontalScrollView {

    /**
     * Changes only inside the posted runnables, so it lags until they run.
     */
    private boolean isOpen = false;
    private boolean firstMeasure = true;
    private int menuWidth = 0;
    /**
     * Read once in the constructor and used for the content width.
     */
    private int mScreenWidth;
    private View menu;

    public CIBNSlidingLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        mScreenWidth = AndroidUtils.getDeviceIntWidth(context);
    }

    public CIBNSlidingLayout(Context context) {
        this(context, null);
    }

    public CIBNSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstMeasure) {
            // Casts without checks, so a different child structure throws here on the first
            // measure.
            LinearLayout container = (LinearLayout) this.getChildAt(0);
            menu = container.getChildAt(0);
            View content = container.getChildAt(1);
            ViewGroup.LayoutParams layoutParams = content
                    .getLayoutParams();
            // Written into the layout params before super.onMeasure so the new width applies in
            // this same pass.
            layoutParams.width = (int) (mScreenWidth
                    - getResources().getDimension(R.dimen.dp_90));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout whose bounds changed and scrolls back to the closed offset, not
        // only on the first one.
        if (changed) {
            menuWidth = (int) (menu.getMeasuredWidth() - getResources()
                    .getDimension(R.dimen.dp_90));
            scrollTo(menuWidth, 0);
            // Cleared here rather than in onMeasure, so measures before the first changed layout
            // keep resizing the content.
            firstMeasure = false;
        }
    }

    public void init(AttributeSet attrs) {
    }


    public void openMenu() {
        // Because isOpen is set only when the posted runnable runs, calls made before that both
        // post a scroll.
        if (isOpen) {
            return;
        }
        AppManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, 0);
                isOpen = true;
            }
        });
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Adds nothing to the default arrow-key scrolling.
        return super.arrowScroll(direction);
    }

    public void closeMenu() {
        // Does nothing unless the posted open has already run.
        if (isOpen) {
            AppManager.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(menuWidth, 0);
                    isOpen = false;
                }
            });
        }
    }

    /**
     * Chooses from isOpen, which may not yet reflect a still-pending post.
     */
    public void toggle() {
        if (isOpen) {
            closeMenu();
        } else {
            openMenu();
        }

    }
}
