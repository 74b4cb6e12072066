/*
 * Looks up the activity's menu and content TvRecyclerView fields by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails at once if either id is missing or has a different view type.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalInquirySelectDoctorAct_ViewBinding implements Unbinder {
  private MedicalInquirySelectDoctorAct target;

  @UiThread
  public MedicalInquirySelectDoctorAct_ViewBinding(MedicalInquirySelectDoctorAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalInquirySelectDoctorAct_ViewBinding(MedicalInquirySelectDoctorAct target,
      View source) {
    this.target = target;

    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
    target.recvContent = Utils.findRequiredViewAsType(source, R.id.recv_content, "field 'recvContent'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalInquirySelectDoctorAct target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvMenu = null;
    target.recvContent = null;
  }
}
