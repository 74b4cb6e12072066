/*
 * Connects MedicalDepartmentDetailAct's annotated fields to the views under a given root, and
 * sends clicks on tv_voice and tv_des to its onViewClicked. The constructor looks up each view and
 * assigns the matching field. unbind later clears those fields and the two click listeners, and it
 * may run only once per binding.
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

public class MedicalDepartmentDetailAct_ViewBinding implements Unbinder {
  private MedicalDepartmentDetailAct target;

  private View voiceView;
  private View desView;

  @UiThread
  public MedicalDepartmentDetailAct_ViewBinding(MedicalDepartmentDetailAct target) {
    // The window's decor view is the search root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDepartmentDetailAct_ViewBinding(final MedicalDepartmentDetailAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    // Kept so unbind can remove the click listener later.
    voiceView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid presses
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onViewClicked'");
    target.tvDes = Utils.castView(view, R.id.tv_des, "field 'tvDes'", TextView.class);
    desView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recvDoctor = Utils.findRequiredViewAsType(source, R.id.recv_doctor, "field 'recvDoctor'", TvRecyclerView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalDepartmentDetailAct target = this.target;
    // target is cleared first, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding on to its views.
    target.tvTitle = null;
    target.tvVoice = null;
    target.tvDes = null;
    target.recvDoctor = null;
    target.tvDoctorTitle = null;
    target.tvEmpty = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    voiceView.setOnClickListener(null);
    voiceView = null;
    desView.setOnClickListener(null);
    desView = null;
  }
}
