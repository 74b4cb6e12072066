/*
 * Connects ThirdBrandAiInquiryAct's view fields to the views in its layout by resource id, and
 * disconnects them again in unbind.
 */
package cn.norrerix.ott.app.ui.thirdparty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;

public class ThirdBrandAiInquiryAct_ViewBinding implements Unbinder {
    private ThirdBrandAiInquiryAct target;

    @UiThread
    public ThirdBrandAiInquiryAct_ViewBinding(ThirdBrandAiInquiryAct target) {
        // With no source view given, views are looked up from the activity window's decor view, so
        // the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBrandAiInquiryAct_ViewBinding(ThirdBrandAiInquiryAct target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails here
        // rather than leaving a null field.
        target.fvp_player = Utils.findRequiredViewAsType(source, R.id.fvp_player, "field 'fvp_player'", FocusVideoPlayer.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.iv_third_logo = Utils.findRequiredViewAsType(source, R.id.iv_third_logo, "field 'iv_third_logo'", ImageView.class);
        target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBrandAiInquiryAct target = this.target;
        // A second unbind on the same instance throws, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any repeated call fail at the check
        // above.
        this.target = null;

        target.fvp_player = null;
        target.tv_title = null;
        target.tv_introduce = null;
        target.tv_company = null;
        target.iv_third_logo = null;
        target.iv_qr = null;
    }
}
