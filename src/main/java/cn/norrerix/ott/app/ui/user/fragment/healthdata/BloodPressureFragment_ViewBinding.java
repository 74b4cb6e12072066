/*
 * Binds the annotated view fields of a BloodPressureFragment to views found under a source view,
 * and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType. That
 * call fails with the quoted field name in its message when the view is absent or of another type.
 * unbind can succeed only once: it drops the fragment reference and sets every bound field to
 * null.
 */
package cn.norrerix.ott.app.ui.user.fragment.healthdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.view.CircleIndicator;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixScrollView;

import com.github.mikephil.charting.charts.LineChart;

public class BloodPressureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
   */
  private BloodPressureFragment target;

  @UiThread
  public BloodPressureFragment_ViewBinding(BloodPressureFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lc_data, "field 'lineChart'", LineChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", CircleIndicator.class);
    target.tvNormalData = Utils.findRequiredViewAsType(source, R.id.tv_normal_data, "field 'tvNormalData'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvBindDevice = Utils.findRequiredViewAsType(source, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    // The id tv_bug_device_02 fills the field tvBugDevice, so this field's name does not follow
    // its id.
    target.tvBugDevice = Utils.findRequiredViewAsType(source, R.id.tv_bug_device_02, "field 'tvBugDevice'", TextView.class);
    target.tvBloodChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_blood_change_title, "field 'tvBloodChangeTitle'", TextView.class);
    target.tv01Time = Utils.findRequiredViewAsType(source, R.id.tv_01_time, "field 'tv01Time'", TextView.class);
    target.tv01Tip = Utils.findRequiredViewAsType(source, R.id.tv_01_tip, "field 'tv01Tip'", TextView.class);
    target.tv02Time = Utils.findRequiredViewAsType(source, R.id.tv_02_time, "field 'tv02Time'", TextView.class);
    target.tv02Tip = Utils.findRequiredViewAsType(source, R.id.tv_02_tip, "field 'tv02Tip'", TextView.class);
    target.tv03Time = Utils.findRequiredViewAsType(source, R.id.tv_03_time, "field 'tv03Time'", TextView.class);
    target.tv03Tip = Utils.findRequiredViewAsType(source, R.id.tv_03_tip, "field 'tv03Tip'", TextView.class);
    target.tv04Time = Utils.findRequiredViewAsType(source, R.id.tv_04_time, "field 'tv04Time'", TextView.class);
    target.tv04Tip = Utils.findRequiredViewAsType(source, R.id.tv_04_tip, "field 'tv04Tip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CIBNFocusFixScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureFragment target = this.target;
    // A second call finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call fail at the check above. Nulling the
    // fields below stops the fragment from holding its views after unbinding.
    this.target = null;

    target.llContent = null;
    target.lineChart = null;
    target.tvDate = null;
    target.tvData = null;
    target.tvNormalData = null;
    target.tvTip = null;
    target.tvBindDevice = null;
    target.tvBugDevice = null;
    target.tvBloodChangeTitle = null;
    target.tv01Time = null;
    target.tv01Tip = null;
    target.tv02Time = null;
    target.tv02Tip = null;
    target.tv03Time = null;
    target.tv03Tip = null;
    target.tv04Time = null;
    target.tv04Tip = null;
    target.scrollView = null;
    target.tvTitle = null;
  }
}
