/*
 * Wires SleepDetailFragment's annotated view fields to the views in a given layout and clears them
 * again. The constructor looks up each id in source and assigns the matching field. The quoted
 * field name appears in the error raised when a required view is missing or has the wrong type.
 * unbind releases the fragment and nulls every field, so it can succeed only once per binding.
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

public class SleepDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which marks this binding as cleared.
     */
    private SleepDetailFragment target;

    /**
     * Runs on the UI thread. After it returns, every bound field of target refers to a view inside
     * source, so the fragment's initView can build its arrays from them.
     */
    @UiThread
    public SleepDetailFragment_ViewBinding(SleepDetailFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvHartRate = Utils.findRequiredViewAsType(source, R.id.tv_hart_rate, "field 'tvHartRate'", TextView.class);
        target.tvBreathe = Utils.findRequiredViewAsType(source, R.id.tv_breathe, "field 'tvBreathe'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvBindDevice = Utils.findRequiredViewAsType(source, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
        target.tvBugDevice = Utils.findRequiredViewAsType(source, R.id.tv_bug_device_03, "field 'tvBugDevice'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.lc01 = Utils.findRequiredViewAsType(source, R.id.lc_01, "field 'lc01'", LineChart.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.lc02 = Utils.findRequiredViewAsType(source, R.id.lc_02, "field 'lc02'", LineChart.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.lc03 = Utils.findRequiredViewAsType(source, R.id.lc_03, "field 'lc03'", LineChart.class);
        // The three chart blocks are bound as plain View because the fragment only changes their
        // visibility.
        target.rl_chat_03 = Utils.findRequiredView(source, R.id.rl_chat_03, "field 'rl_chat_03'");
        target.rl_chat_02 = Utils.findRequiredView(source, R.id.rl_chat_02, "field 'rl_chat_02'");
        target.rl_chat_01 = Utils.findRequiredView(source, R.id.rl_chat_01, "field 'rl_chat_01'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CIBNFocusFixScrollView.class);
    }

    /**
     * Overrides must call this method, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        SleepDetailFragment target = this.target;
        // A second call finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the bound views.
        target.llContent = null;
        target.tvEmpty = null;
        target.tvDate = null;
        target.tvHartRate = null;
        target.tvBreathe = null;
        target.tvTip = null;
        target.tvBindDevice = null;
        target.tvBugDevice = null;
        target.tvTitle1 = null;
        target.lc01 = null;
        target.tvTitle2 = null;
        target.lc02 = null;
        target.tvTitle3 = null;
        target.lc03 = null;
        target.rl_chat_03 = null;
        target.rl_chat_02 = null;
        target.rl_chat_01 = null;
        target.scrollView = null;
    }
}
