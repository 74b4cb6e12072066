/*
 * Binds the registration confirm screen's views to fields of MedicalRegistrationConfirmAct and
 * sends clicks on the commit button to its onViewClicked method. The constructor looks up each
 * view by id under the given root. unbind later clears those fields and the button's listener, so
 * it must follow the constructor and may run only once.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalRegistrationConfirmAct_ViewBinding implements Unbinder {
  private MedicalRegistrationConfirmAct target;

  private View commitRegistrationBtView;

  @UiThread
  public MedicalRegistrationConfirmAct_ViewBinding(MedicalRegistrationConfirmAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRegistrationConfirmAct_ViewBinding(final MedicalRegistrationConfirmAct target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type, so a layout change that drops one of these ids fails here at bind time.
    target.recvPeople = Utils.findRequiredViewAsType(source, R.id.recv_people, "field 'recvPeople'", TvRecyclerView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_registration_bt, "field 'commitRegistrationBt' and method 'onViewClicked'");
    target.commitRegistrationBt = Utils.castView(view, R.id.commit_registration_bt, "field 'commitRegistrationBt'", TextView.class);
    // The raw button view is kept so unbind can detach its listener even after the target field is
    // cleared.
    commitRegistrationBtView = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double click reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRegistrationConfirmAct target = this.target;
    // Clearing target before the fields makes any second call fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvPeople = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvType = null;
    target.commitRegistrationBt = null;

    // The anonymous listener captures the activity, so removing it stops the button from holding
    // the activity after unbinding.
    commitRegistrationBtView.setOnClickListener(null);
    commitRegistrationBtView = null;
  }
}
