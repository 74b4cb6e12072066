/*
 * The binding for HealthConsultLayout in ButterKnife's format. The constructor assigns the five
 * view fields from the layout's descendants, and unbind nulls them and the target.
 */
package cn.norrerix.ott.lib.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;

import com.cibnhealth.ott.common.R;

public class HealthConsultLayout_ViewBinding implements Unbinder {
    private HealthConsultLayout target;

    @UiThread
    public HealthConsultLayout_ViewBinding(HealthConsultLayout target) {
        // The layout is its own lookup source, so the ids are searched within it, including the
        // inflated child.
        this(target, target);
    }

    @UiThread
    public HealthConsultLayout_ViewBinding(HealthConsultLayout target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the requested type. The quoted name is
        // used in that error message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", CIBNMarqueeTextView.class);
        target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthConsultLayout target = this.target;
        // A second unbind fails, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvInfo = null;
        target.ivCorner = null;
    }
}
