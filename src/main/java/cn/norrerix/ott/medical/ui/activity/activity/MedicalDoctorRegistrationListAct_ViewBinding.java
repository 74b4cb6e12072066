/*
 * Assigns the activity's seven view fields from the layout and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches the
 * given root.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalDoctorRegistrationListAct_ViewBinding implements Unbinder {
    private MedicalDoctorRegistrationListAct target;

    @UiThread
    public MedicalDoctorRegistrationListAct_ViewBinding(MedicalDoctorRegistrationListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalDoctorRegistrationListAct_ViewBinding(MedicalDoctorRegistrationListAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view isn't the requested type, and the
        // field description is used in that error.
        target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
        target.fcvContent = Utils.findRequiredViewAsType(source, R.id.fcv_content, "field 'fcvContent'", TvRecyclerView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.recvSubMenu = Utils.findRequiredViewAsType(source, R.id.recv_sub_menu, "field 'recvSubMenu'", TvRecyclerView.class);
        target.llSubMenu = Utils.findRequiredViewAsType(source, R.id.ll_sub_menu, "field 'llSubMenu'", LinearLayout.class);
        target.recvDays = Utils.findRequiredViewAsType(source, R.id.recv_days, "field 'recvDays'", TvRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalDoctorRegistrationListAct target = this.target;
        // A second unbind call fails here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.recvMenu = null;
        target.fcvContent = null;
        target.tvSubTitle = null;
        target.recvSubMenu = null;
        target.llSubMenu = null;
        target.recvDays = null;
        target.tvEmpty = null;
    }
}
