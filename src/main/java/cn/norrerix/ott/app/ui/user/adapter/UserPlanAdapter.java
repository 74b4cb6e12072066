/*
 * Binds each health-plan card: an in-progress badge, the plan title, a progress bar with
 * HTML-styled progress text, and an MPAndroidChart line chart. onBindItemHolder first fixes the
 * chart's appearance and turns off touch. setLineData then turns the item's chart entity into one
 * LineDataSet per line. Each set is styled by createLineData with a color picked by line index
 * from LineChartUtils.lineColors. Finally the x axis is labelled with the entity's axis names and
 * the chart is redrawn.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.LineChatEntity;
import cn.norrerix.ott.app.bean.UserPlanItemEntity;
import cn.norrerix.ott.app.utils.LineChartUtils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心健康计划
 */
public class UserPlanAdapter extends CommonRecyclerViewAdapter<UserPlanItemEntity> {

    public UserPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, UserPlanItemEntity item, int position) {
        TextView textView = (TextView) holder.getHolder().getView(R.id.tv_underway);
        // The badge shows only for state 1; any other state hides it.
        textView.setVisibility((item.getState() == 1) ? View.VISIBLE : View.GONE);

        TextView title = (TextView) holder.getHolder().getView(R.id.tv_plan_title);
        ProgressBar bar = (ProgressBar) holder.getHolder().getView(R.id.progress_bar);
        // Ratio of days completed. For example, 6 of 20 days gives 0.3, shown as 30%. The int cast
        // truncates, so 0.349 shows as 34%.
        float doneRatio = (float) item.getCurrent_days() / item.getPlan_days();
        String percent = (int) (doneRatio * 100) + "%";
        // The bar's max is the plan's day count and its progress is the current day, so it fills
        // in the same ratio as the text.
        bar.setMax(item.getPlan_days());
        bar.setProgress(item.getCurrent_days());
        TextView tv_progress = (TextView) holder.getHolder().getView(R.id.tv_progress);
        // Html.fromHtml applies the font color tags so the day count, percentage and participant
        // count stand out in orange. For example, 6 of 20 days with 12 people reads 第6/20天 · 完成30%
        // · 12人参与.
        String planInfo = "第<font color='#FA9E27'>" + item.getCurrent_days() + "/" + item.getPlan_days() + "</font>天 · 完成<font color='#FA9E27'>"
                + percent + " </font> · <font color='#FA9E27'>" + item.getPeople_num() + "</font>人参与";
        tv_progress.setText(Html.fromHtml(planInfo));


        LineChart lineChart = (LineChart) holder.getHolder().getView(R.id.lc_data);
        title.setText(item.getName());

        //禁止拖动
        lineChart.setDragEnabled(false);
        lineChart.setDragEnabled(false);
        //是否允许双指缩放
        lineChart.setPinchZoom(false);
        //是否允许缩放
        lineChart.setScaleEnabled(false);
        // With touch off, the chart only displays data and never reacts to input.
        lineChart.setTouchEnabled(false);
        //边框
        lineChart.setDrawBorders(false);
        //没有数据时显示
        lineChart.setNoDataText("没有检测数据~");
        lineChart.setNoDataTextColor(mContext.getResources().getColor(R.color.common_tv_white));

        //右下角Description
        Description description = new Description();
        description.setText("");
        description.setTextColor(mContext.getResources().getColor(R.color.common_tv_white));
        lineChart.setDescription(description);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        //在每个x轴点对应的位置显示竖的网格线
        xAxis.setDrawGridLines(false);
        //标签是否居中
        xAxis.setCenterAxisLabels(false);
        //能否画X轴上的文字
        xAxis.setDrawLabels(true);
        //设置x轴数据的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        //X轴字体大小
        xAxis.setTextSize(15f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.common_tv_white));
        //x轴线的颜色
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setAxisLineWidth(1f);

        //避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);

        //右边Y轴隐藏
        YAxis YAxisRight = lineChart.getAxisRight();
        YAxisRight.setEnabled(false);

        YAxis YAxisLeft = lineChart.getAxisLeft();
        // The left axis is disabled, so the text, dashed grid and line settings below do not show
        // while it stays off.
        YAxisLeft.setEnabled(false);
        //Y轴字体大小
        YAxisLeft.setTextSize(15f);
        YAxisLeft.setTextColor(mContext.getResources().getColor(R.color.common_tv_white));
        //设置Y轴虚线
        YAxisLeft.enableGridDashedLine(5f, 5f, 0f);
        //Y轴颜色
        YAxisLeft.setAxisLineColor(Color.WHITE);
        //是否绘制0值线
        YAxisLeft.setDrawZeroLine(false);
        //Y轴线宽
        YAxisLeft.setAxisLineWidth(1f);

        Legend mLegend = lineChart.getLegend();
        //图例文字颜色
        mLegend.setTextColor(mContext.getResources().getColor(R.color.common_tv_white));
        mLegend.setTextSize(15f);
        //设置图例垂直方向显示位置
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //设置图例水平方向显示位置
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);


        // Chart data is rebuilt on every bind because the view may be recycled from another plan.
        setLineData(lineChart, item.getLine_chat());
    }

    /**
     * Builds one styled series from the given entries; name becomes that series' legend label.
     */
    private LineDataSet createLineData(int lineColor, List<Entry> entries, String name) {
        LineDataSet set = new LineDataSet(entries, name);
        //折线点用空心小圆圈
        set.setCircleHoleColor(mContext.getResources().getColor(android.R.color.black));
        //圆圈的颜色
        set.setCircleColor(mContext.getResources().getColor(R.color.white));
        set.setValueTextColor(mContext.getResources().getColor(R.color.common_tv_white));
        set.setValueTextSize(15f);
        //折线点大小
        set.setCircleRadius(4f);
        //折线点空心小圆圈的的部分内容半径
        set.setCircleHoleRadius(2f);
        //设置曲线颜色
        set.setColor(lineColor);
        //设置折线样式
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //线宽
        set.setLineWidth(1f);
        return set;
    }

    private void setLineData(LineChart mLineChart, LineChatEntity chartEntity) {
        List<LineChatEntity.Line> lines = chartEntity.getLines();
        //构建数据集LineDataSet=>线条的组数，如只有血压就1组，血压血脂就2组
        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        for (int k = 0; k < lines.size(); k++) {
            List<Entry> entries = new ArrayList<Entry>();
            for (int i = 0; i < lines.get(k).getLine().size(); i++) {
                // x is the point's index within its line, and y is its string value parsed as an
                // integer. For example, values "120","118" become (0,120) and (1,118). A
                // non-numeric value throws NumberFormatException.
                entries.add(new Entry(i, Integer.valueOf(lines.get(k).getLine().get(i))));
            }
            // Line k takes the k-th color, so there must be at least as many colors as lines.
            LineDataSet lineDataSet = createLineData(Color.parseColor(LineChartUtils.lineColors.get(k)), entries, lines.get(k).getName());
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        // Point labels are drawn as whole numbers, with any fraction truncated.
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float float1) {
                return "" + (int) float1;
            }
        });
        mLineChart.setData(lineData);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis = mLineChart.getXAxis();
        xAxis.setAxisMinimum(0f);//设置x轴的最小值
        //设置X轴坐标之间的最小间隔（因为此图有缩放功能，不设置的话，在放大的时候x轴坐标会有重复）
        xAxis.setGranularity(1f);
        // One label per axis name. With granularity 1, labels fall on whole indexes, so each index
        // maps to one name.
        xAxis.setLabelCount(chartEntity.getxAxisNames().size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An index beyond the names list falls back to the raw number. For example, with
                // names Mon and Tue, value 1.0 shows Tue and 2.0 shows "2.0".
                if (chartEntity.getxAxisNames().size() > value) {
                    return chartEntity.getxAxisNames().get((int) value);
                } else return value + "";
            }
        });
        // Redraws the chart so the new data and axis settings appear.
        mLineChart.invalidate();

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_plan_item_hlt;
    }

}
