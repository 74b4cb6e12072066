/*
 * Binds BodyFatFragment's view fields to the views in an inflated layout and releases them again.
 * The constructor looks up each view by id in source and assigns it to the matching field of
 * target; unbind later sets all of those fields to null. findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type, naming the field in its message. unbind may run only
 * once per binding.
 */
package cn.norrerix.ott.app.ui.user.fragment.healthdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.BodyFatItemView;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixScrollView;

import com.github.mikephil.charting.charts.LineChart;

public class BodyFatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as released.
   */
  private BodyFatFragment target;

  @UiThread
  public BodyFatFragment_ViewBinding(BodyFatFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the layout lacks the id or holds a
    // view of another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
    target.tvDangerTip = Utils.findRequiredViewAsType(source, R.id.tv_danger_tip, "field 'tvDangerTip'", TextView.class);
    target.bitv01 = Utils.findRequiredViewAsType(source, R.id.bitv_01, "field 'bitv01'", BodyFatItemView.class);
    target.bitv02 = Utils.findRequiredViewAsType(source, R.id.bitv_02, "field 'bitv02'", BodyFatItemView.class);
    target.bitv03 = Utils.findRequiredViewAsType(source, R.id.bitv_03, "field 'bitv03'", BodyFatItemView.class);
    target.bitv04 = Utils.findRequiredViewAsType(source, R.id.bitv_04, "field 'bitv04'", BodyFatItemView.class);
    target.bitv05 = Utils.findRequiredViewAsType(source, R.id.bitv_05, "field 'bitv05'", BodyFatItemView.class);
    target.bitv06 = Utils.findRequiredViewAsType(source, R.id.bitv_06, "field 'bitv06'", BodyFatItemView.class);
    target.bitv07 = Utils.findRequiredViewAsType(source, R.id.bitv_07, "field 'bitv07'", BodyFatItemView.class);
    target.bitv08 = Utils.findRequiredViewAsType(source, R.id.bitv_08, "field 'bitv08'", BodyFatItemView.class);
    target.bitv09 = Utils.findRequiredViewAsType(source, R.id.bitv_09, "field 'bitv09'", BodyFatItemView.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // The field tvBugDevice is bound to the id tv_bug_device_04.
    target.tvBugDevice = Utils.findRequiredViewAsType(source, R.id.tv_bug_device_04, "field 'tvBugDevice'", TextView.class);
    target.tvBindDevice = Utils.findRequiredViewAsType(source, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CIBNFocusFixScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so later calls reach the check above.
    this.target = null;

    // Resetting each bound field leaves the fragment holding no references to views from this
    // layout.
    target.tvTime = null;
    target.tvScore = null;
    target.tvResult = null;
    target.tvSuggestion = null;
    target.tvDangerTip = null;
    target.bitv01 = null;
    target.bitv02 = null;
    target.bitv03 = null;
    target.bitv04 = null;
    target.bitv05 = null;
    target.bitv06 = null;
    target.bitv07 = null;
    target.bitv08 = null;
    target.bitv09 = null;
    target.tvChartTitle = null;
    target.lineChart = null;
    target.tvBugDevice = null;
    target.tvBindDevice = null;
    target.scrollView = null;
  }
}
