/*
 * Binds BloodSugarFragment's annotated view fields to views found under a given root view, and
 * clears them again. The constructor looks up each id with Butterknife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or of the wrong type, and stores
 * it in the matching fragment field. unbind first takes and clears the target reference, then sets
 * each of those fields to null. The target reference also marks whether a binding is live, so
 * unbind works once per binding.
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
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixScrollView;

import com.github.mikephil.charting.charts.LineChart;

public class BloodSugarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private BloodSugarFragment target;

  @UiThread
  public BloodSugarFragment_ViewBinding(BloodSugarFragment target, View source) {
    this.target = target;

    // Each field gets the view under the id in its @BindView annotation, including tvTestValue
    // from pic_chart.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lc_data_mooning, "field 'lineChart'", LineChart.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTestValue = Utils.findRequiredViewAsType(source, R.id.pic_chart, "field 'tvTestValue'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNormalData = Utils.findRequiredViewAsType(source, R.id.tv_normal_data, "field 'tvNormalData'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvBugDevice = Utils.findRequiredViewAsType(source, R.id.tv_bug_device, "field 'tvBugDevice'", TextView.class);
    target.tvBindDevice = Utils.findRequiredViewAsType(source, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    target.tvBloodChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_blood_change_title, "field 'tvBloodChangeTitle'", TextView.class);
    target.tvLowTime = Utils.findRequiredViewAsType(source, R.id.tv_low_time, "field 'tvLowTime'", TextView.class);
    target.tvLowTip = Utils.findRequiredViewAsType(source, R.id.tv_low_tip, "field 'tvLowTip'", TextView.class);
    target.tvNormalTime = Utils.findRequiredViewAsType(source, R.id.tv_normal_time, "field 'tvNormalTime'", TextView.class);
    target.tvNormalTip = Utils.findRequiredViewAsType(source, R.id.tv_normal_tip, "field 'tvNormalTip'", TextView.class);
    target.tvHighTime = Utils.findRequiredViewAsType(source, R.id.tv_high_time, "field 'tvHighTime'", TextView.class);
    target.tvHighTip = Utils.findRequiredViewAsType(source, R.id.tv_high_tip, "field 'tvHighTip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CIBNFocusFixScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarFragment target = this.target;
    // A second unbind on the same binding throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer refers to the fragment.
    this.target = null;

    // After this, the fragment no longer holds any bound view, so code using these fields must not
    // run after unbind.
    target.llContent = null;
    target.lineChart = null;
    target.tvTitle = null;
    target.tvTestValue = null;
    target.tvDate = null;
    target.tvNormalData = null;
    target.tvTip = null;
    target.tvBugDevice = null;
    target.tvBindDevice = null;
    target.tvBloodChangeTitle = null;
    target.tvLowTime = null;
    target.tvLowTip = null;
    target.tvNormalTime = null;
    target.tvNormalTip = null;
    target.tvHighTime = null;
    target.tvHighTip = null;
    target.scrollView = null;
  }
}
