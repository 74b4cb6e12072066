/*
 * Fills an EditItemView's view fields by id lookups in a source view and clears them again on
 * unbind; one instance serves one target, and unbind can run only once.
 */
package cn.norrerix.ott.app.ui.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class EditItemView_ViewBinding implements Unbinder {
    private EditItemView target;

    @UiThread
    public EditItemView_ViewBinding(EditItemView target) {
        // The target doubles as the source, so ids are looked up in its own children.
        this(target, target);
    }

    @UiThread
    public EditItemView_ViewBinding(EditItemView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or of another
        // type; the divider is kept as a plain View.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.tvRightDown = Utils.findRequiredViewAsType(source, R.id.tv_right_down, "field 'tvRightDown'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.vDiv = Utils.findRequiredView(source, R.id.v_div, "field 'vDiv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EditItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDes = null;
        target.etText = null;
        target.tvRightDown = null;
        target.llRoot = null;
        target.vDiv = null;
    }
}
