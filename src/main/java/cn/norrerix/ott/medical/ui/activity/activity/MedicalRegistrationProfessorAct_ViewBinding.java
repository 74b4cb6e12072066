/*
 * Connects each view field of MedicalRegistrationProfessorAct to its view in the layout, and later
 * clears those fields. One constructor looks the ids up under the activity window's decor view,
 * and the other looks them up under a given root. unbind then nulls each field and can run only
 * once per binding.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MedicalRegistrationProfessorAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks a binding that is already
   * cleared.
   */
  private MedicalRegistrationProfessorAct target;

  @UiThread
  public MedicalRegistrationProfessorAct_ViewBinding(MedicalRegistrationProfessorAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRegistrationProfessorAct_ViewBinding(MedicalRegistrationProfessorAct target,
      View source) {
    this.target = target;

    // Each lookup must find a view with that id and of the stated type; otherwise binding fails,
    // and the error names the quoted field.
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", CIBNTypeFaceTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianJie'", TextView.class);
    target.recvWorkDate = Utils.findRequiredViewAsType(source, R.id.recv_work_date, "field 'recvWorkDate'", TvRecyclerView.class);
    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRegistrationProfessorAct target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.tvFavorite = null;
    target.tvName = null;
    target.tvJobTitle = null;
    target.rbScore = null;
    target.tvScore = null;
    target.tvInfo = null;
    target.tvJianJie = null;
    target.recvWorkDate = null;
    target.recvMenu = null;
    target.rlContent = null;
    target.avLoading = null;
  }
}
