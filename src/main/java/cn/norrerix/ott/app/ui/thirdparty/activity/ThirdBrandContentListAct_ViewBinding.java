package cn.norrerix.ott.app.ui.thirdparty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;

public class ThirdBrandContentListAct_ViewBinding implements Unbinder {
    private ThirdBrandContentListAct target;

    @UiThread
    public ThirdBrandContentListAct_ViewBinding(ThirdBrandContentListAct target) {
        // Views are found from the activity window's decor view when no other source view is
        // passed in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBrandContentListAct_ViewBinding(ThirdBrandContentListAct target, View source) {
        this.target = target;

        // The lookup is required and typed, so a missing recv_content view fails here.
        target.recvContent = Utils.findRequiredViewAsType(source, R.id.recv_content, "field 'recvContent'", CIBNFocusFixedRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBrandContentListAct target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recvContent = null;
    }
}
