package cn.norrerix.ott.lib.ui.activity;

import com.cibnhealth.ott.common.R;

/**
 * A routed screen drawn over the previous one (pop-up style pages: incoming call, inquiry
 * message, voice assistant).
 */
public abstract class BaseTranslucentActivity extends AbsBundleActivity {

    @Override
    protected int getStyle() {
        return R.style.msgTransparent;
    }
}
