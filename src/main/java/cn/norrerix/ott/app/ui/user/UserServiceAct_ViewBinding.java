/*
 * Binds UserServiceAct's recvMenu field to its view and clears it again. The one-argument
 * constructor searches the window's decor view. findRequiredViewAsType fails if R.id.recv_cc_menu
 * is missing or is not a TvRecyclerView. unbind nulls both the field and target, so a second call
 * throws IllegalStateException.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class UserServiceAct_ViewBinding implements Unbinder {
    private UserServiceAct target;

    @UiThread
    public UserServiceAct_ViewBinding(UserServiceAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserServiceAct_ViewBinding(UserServiceAct target, View source) {
        this.target = target;

        target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_cc_menu, "field 'recvMenu'", TvRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserServiceAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recvMenu = null;
    }
}
