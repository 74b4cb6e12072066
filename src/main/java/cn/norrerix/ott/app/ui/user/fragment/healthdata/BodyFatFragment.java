/*
 * Shows a user's body-composition report: a score summary, up to nine measurement items and a
 * trend line chart. initView builds the charts and bodyFatItemViews arrays and then styles the
 * chart once through the setUp* methods, which loop over charts. initData requests a BodyFatEntity
 * from UserApi, and on success setDataToView fills the text views and item views and hands the
 * entity to updateLineChart for plotting. Both arrays must exist before a response arrives,
 * because setDataToView and the setUp* loops index them. onError does nothing, so a failed request
 * leaves every view as the layout defined it.
 */
package cn.norrerix.ott.app.ui.user.fragment.healthdata;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BodyFatEntity;
import cn.norrerix.ott.app.bean.LineChatEntity;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.utils.LineChartUtils;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;
import cn.norrerix.ott.lib.ui.widget.BodyFatItemView;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixScrollView;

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
 * 体成分
 */

public class BodyFatFragment extends BaseFragment {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;


    @BindView(R.id.tv_danger_tip)
    TextView tvDangerTip;


    @BindView(R.id.bitv_01)
    BodyFatItemView bitv01;
    @BindView(R.id.bitv_02)
    BodyFatItemView bitv02;
    @BindView(R.id.bitv_03)
    BodyFatItemView bitv03;
    @BindView(R.id.bitv_04)
    BodyFatItemView bitv04;
    @BindView(R.id.bitv_05)
    BodyFatItemView bitv05;
    @BindView(R.id.bitv_06)
    BodyFatItemView bitv06;
    @BindView(R.id.bitv_07)
    BodyFatItemView bitv07;
    @BindView(R.id.bitv_08)
    BodyFatItemView bitv08;
    @BindView(R.id.bitv_09)
    BodyFatItemView bitv09;


    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.line_chart)
    LineChart lineChart;


    @BindView(R.id.tv_bug_device_04)
    TextView tvBugDevice;
    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;
    @BindView(R.id.scroll_view)
    CIBNFocusFixScrollView scrollView;

    /**
     * Holds only lineChart, but every setUp* method loops over it, so any chart added here
     * receives the same styling.
     */
    private LineChart[] charts;

    @Override
    protected int getLayoutId() {
        return R.layout.user_health_data_fat_flt;
    }

    @Override
    protected void initView() {
        // Must run before setUpLineChart, whose loops read charts, and before setDataToView
        // indexes bodyFatItemViews.
        charts = new LineChart[]{lineChart};
        bodyFatItemViews = new BodyFatItemView[]{bitv01, bitv02, bitv03, bitv04, bitv05, bitv06, bitv07, bitv08, bitv09};
        setUpLineChart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the scroll view returns to its top.
        if (!hidden) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    protected void initData() {
        // Only onSuccess acts on the response; an error leaves the previous or default content in
        // place.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getBodyFatData(), this
                , new HttpCallBack<BodyFatEntity>() {
                    @Override
                    public void onSuccess(BodyFatEntity bodyFatEntity) {
                        setDataToView(bodyFatEntity);
                    }

                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });
    }

    /**
     * Fills the left-hand summary, the right-hand item grid and then the chart, all from one
     * response.
     */
    private void setDataToView(BodyFatEntity bodyFatEntity) {
        //左侧
        tvTime.setText(bodyFatEntity.getDate());
        tvScore.setText(bodyFatEntity.getScore() + "分");
        tvResult.setText(bodyFatEntity.getResult());
        tvSuggestion.setText(bodyFatEntity.getInfo());

        tvDangerTip.setText(bodyFatEntity.getDanger());
        // TextUtils.isEmpty treats null and "" alike, so the tip is hidden in both cases and shown
        // only when real text exists.
        if (TextUtils.isEmpty(bodyFatEntity.getDanger())) {
            tvDangerTip.setVisibility(View.GONE);
        } else {
            tvDangerTip.setVisibility(View.VISIBLE);
        }

        //右侧显示
        if (bodyFatEntity.getList() != null) {
            for (int i = 0; i < bodyFatEntity.getList().size(); i++) {
                // Entries beyond the ninth are dropped. A shorter list leaves the remaining views
                // untouched, e.g. 7 entries fill bitv01 to bitv07 while bitv08 and bitv09 keep
                // their earlier content.
                if (i <= bodyFatItemViews.length - 1) {
                    bodyFatItemViews[i].setBodyFatData(bodyFatEntity.getList().get(i).getName(), bodyFatEntity.getList().get(i).getValue(), bodyFatEntity.getList().get(i).getState());
                }
            }
        }

        //折线图
        updateLineChart(bodyFatEntity);
    }


    private void setUpLineChart() {
        setUpCommon();
        setUpXAxis();
        setUpYAxis();
        setUpLegend();
    }

    /**
     * Dragging, zooming and touch are all disabled, so the chart only displays data; the no-data
     * text shows until updateLineChart calls setData.
     */
    private void setUpCommon() {
        for (LineChart chart : charts) {
            chart.setDragEnabled(false);//是否可以拖拽
            chart.setDragEnabled(false);
            chart.setPinchZoom(false);
            chart.setScaleEnabled(false);//是否可以缩放 仅x和y轴
            chart.setTouchEnabled(false);
            chart.setDrawBorders(false);
            chart.setNoDataText("没有检测数据~");
            chart.setNoDataTextColor(getResources().getColor(R.color.common_tv_white));
            //图表右下角描述
            Description description = new Description();
            // A blank description means no label is drawn in the chart's corner.
            description.setText("");
            description.setTextColor(getResources().getColor(R.color.common_tv_white));
            chart.setDescription(description);
        }
    }


    private void setUpLegend() {
        for (LineChart chart : charts) {
            Legend legend = chart.getLegend();
            legend.setTextColor(getResources().getColor(R.color.common_tv_white));
            legend.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_26));
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        }
    }

    private void setUpXAxis() {
        for (LineChart chart : charts) {
            final XAxis xAxis = chart.getXAxis();
            xAxis.setDrawAxisLine(true);//是否绘制坐标线
            xAxis.setDrawGridLines(false);//是否绘制网格线
            // Labels are centred between unit steps, which lines them up with the points that
            // updateLineChart places at index + 0.5.
            xAxis.setCenterAxisLabels(true);//是否居中显示
            xAxis.setDrawLabels(true);//是否有数字
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴的显示位置
            xAxis.setTextSize(15f);//字体大小
            xAxis.setTextColor(getResources().getColor(R.color.common_tv_white));
            xAxis.setAxisLineColor(Color.WHITE);//坐标线颜色
            xAxis.setAxisLineWidth(1f);//坐标线粗细
            // Keeps the first and last x labels inside the chart bounds instead of cutting them
            // off at the edges.
            xAxis.setAvoidFirstLastClipping(true);
        }
    }

    private void setUpYAxis() {
        for (LineChart chart : charts) {
            YAxis rightYAxis = chart.getAxisRight();//获取右边轴
            // Only the left axis shows values.
            rightYAxis.setEnabled(false);//是否显示右边轴

            YAxis leftAxis = chart.getAxisLeft();//获取左边轴
            leftAxis.setTextSize(15f);
            leftAxis.setTextColor(getResources().getColor(R.color.common_tv_white));//字体颜色
            // Dashes 5 long with 5-long gaps and no phase offset.
            leftAxis.enableGridDashedLine(5, 5, 0f);//设置grid线的类型
            leftAxis.setAxisLineColor(Color.WHITE);//坐标线颜色
            leftAxis.setDrawZeroLine(false);//是否绘制0网格线
            leftAxis.setAxisLineWidth(1f);//坐标线粗细
        }

    }

    /**
     * Each point is drawn as a hollow ring: a black hole of radius 2 inside a circle of radius 4
     * in the line's colour.
     */
    private LineDataSet createLineData(int color, List<Entry> entries, String lineName) {
        //设置折点
        LineDataSet lineDataSet = new LineDataSet(entries, lineName);
        lineDataSet.setCircleHoleColor(getResources().getColor(android.R.color.black));
        lineDataSet.setCircleColor(color);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.common_tv_white));
        lineDataSet.setValueTextSize(15f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setColor(color);//线的颜色
        lineDataSet.setLineWidth(1f);//线宽
        return lineDataSet;
    }

    private void updateLineChart(final BodyFatEntity bodyFatEntity) {
        // Returning here leaves the chart on its no-data text and gives tvBugDevice no click
        // listener.
        if (bodyFatEntity.getLine_chat() == null || bodyFatEntity.getLine_chat().size() == 0) {
            return;
        }
        // Only the first chart description in the response is plotted.
        final LineChatEntity chatEntity = bodyFatEntity.getLine_chat().get(0);
        tvChartTitle.setText(chatEntity.getName());

        List<LineChatEntity.Line> lines = chatEntity.getLines();

        List<ILineDataSet> sets = new ArrayList<>();
        for (int lineI = 0; lineI < lines.size(); lineI++) {
            List<Entry> entries = new ArrayList<>();
            LineChatEntity.Line line = lines.get(lineI);
            List<String> lineValue = line.getLine();
            for (int pointI = 0; pointI < lineValue.size(); pointI++) {
                // Point i sits at x = i + 0.5, e.g. the third value goes to 2.5. Values must be
                // integer strings, because Integer.valueOf throws NumberFormatException on
                // anything else.
                entries.add(new Entry(pointI + 0.5f, Integer.valueOf(lineValue.get(pointI))));
            }
            // The colour is picked by line index, so lineColors needs at least as many entries as
            // there are lines, and each entry must be a colour string that Color.parseColor
            // accepts.
            sets.add(createLineData(Color.parseColor(LineChartUtils.lineColors.get(lineI)), entries, line.getName()));
        }
        LineData data = new LineData(sets);
        // 数值显示为整数
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        lineChart.setData(data);

        lineChart.getXAxis();
        XAxis xAxis = lineChart.getXAxis();
        // With the minimum at 0, granularity 1 and one label per name, labels fall on whole
        // indices that map onto xAxisNames.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1);
        xAxis.setLabelCount(chatEntity.getxAxisNames().size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is truncated to an index, e.g. 1.5 becomes 1 and shows the second
                // name. Values that are negative or not below the list size are printed as raw
                // floats, such as "5.0".
                if ((chatEntity.getxAxisNames().size() > value) && (value >= 0)) {
                    return chatEntity.getxAxisNames().get((int) value);
                } else {
                    return value + "";
                }
            }
        });

        lineChart.invalidate();//更新状态
        //操作
        tvBugDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionManager.startAction(getActivity(), bodyFatEntity);
            }
        });
    }


    @Override
    protected void initListener() {
        // Opens the device-binding guide with fixed action keys, whatever data has loaded.
        tvBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getActivity(), "OPEN_USER_BIND_DEVICE_GUIDE", "BODY_FAT_DEVICE");
            }
        });
    }

    /**
     * The nine item views in layout order, filled by index from the response list in
     * setDataToView.
     */
    private BodyFatItemView[] bodyFatItemViews;
}
