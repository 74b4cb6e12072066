/*
 * Binds seven views of the general registration screen to fields of MedicalRegistrationGeneralAct
 * by id, searching the given root or the activity's decor view. No click listeners are set here,
 * since the activity attaches its own in initListener. unbind clears every bound field and may run
 * only once.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class MedicalRegistrationGeneralAct_ViewBinding implements Unbinder {
  private MedicalRegistrationGeneralAct target;

  @UiThread
  public MedicalRegistrationGeneralAct_ViewBinding(MedicalRegistrationGeneralAct target) {
    // The decor view root requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRegistrationGeneralAct_ViewBinding(MedicalRegistrationGeneralAct target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time with the field name in the
    // message, so each of these ids must stay in the layout.
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", CIBNTypeFaceTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.recvWorkDate = Utils.findRequiredViewAsType(source, R.id.recv_work_date, "field 'recvWorkDate'", TvRecyclerView.class);
    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRegistrationGeneralAct target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.tvFavorite = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.recvWorkDate = null;
    target.recvMenu = null;
    target.rlContent = null;
    target.avLoading = null;
  }
}
