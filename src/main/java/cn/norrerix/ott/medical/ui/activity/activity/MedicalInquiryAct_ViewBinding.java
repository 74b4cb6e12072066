/*
 * Looks up each view the chat screen needs by id and stores it in the matching MedicalInquiryAct
 * field; the one-argument constructor searches the activity's decor view. unbind sets every field
 * back to null, and a second call throws IllegalStateException, so it must run once and the fields
 * are unusable afterwards.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norrerix.ott.medical.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class MedicalInquiryAct_ViewBinding implements Unbinder {
  private MedicalInquiryAct target;

  @UiThread
  public MedicalInquiryAct_ViewBinding(MedicalInquiryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalInquiryAct_ViewBinding(MedicalInquiryAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type.
    target.recvInteraction = Utils.findRequiredViewAsType(source, R.id.recv_interaction, "field 'recvInteraction'", TvRecyclerView.class);
    target.ivDocker = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDocker'", ImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    // checkVoice and voiceImage are plain View fields, so no type check is needed.
    target.checkVoice = Utils.findRequiredView(source, R.id.rl_check_voice, "field 'checkVoice'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.voiceImage = Utils.findRequiredView(source, R.id.iv_voice_input, "field 'voiceImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalInquiryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.recvInteraction = null;
    target.ivDocker = null;
    target.tvDoctor = null;
    target.ivUser = null;
    target.tvUser = null;
    target.ivCode = null;
    target.tvDoctorInfo = null;
    target.tvUserInfo = null;
    target.checkVoice = null;
    target.tv_time = null;
    target.voiceImage = null;
  }
}
