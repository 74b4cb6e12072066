/*
 * Fills the four @BindView fields of UserBindDeviceGuideAct by view id and sets them back to null
 * on unbind.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class UserBindDeviceGuideAct_ViewBinding implements Unbinder {
    private UserBindDeviceGuideAct target;

    @UiThread
    public UserBindDeviceGuideAct_ViewBinding(UserBindDeviceGuideAct target) {
        // Uses the activity window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBindDeviceGuideAct_ViewBinding(UserBindDeviceGuideAct target, View source) {
        this.target = target;

        // Each lookup requires a view with that id to exist and have the given type; the quoted
        // field name identifies the field in the failure message.
        target.ivFont = Utils.findRequiredViewAsType(source, R.id.iv_font, "field 'ivFont'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserBindDeviceGuideAct target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFont = null;
        target.ivBack = null;
        target.tv_device = null;
        target.tv_tip = null;
    }
}
