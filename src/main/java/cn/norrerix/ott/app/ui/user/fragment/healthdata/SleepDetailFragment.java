/*
 * Shows a sleep-data screen with summary text and up to three line charts. initView gathers the
 * three chart blocks into parallel arrays and styles every chart once. initData then requests the
 * sleep data and, on success, fills the summary views and passes the chart list to
 * updateLineChats, which fills chart i from list item i. The arrays must exist before any styling
 * or chart update runs, because every setup helper loops over charts. Two text views start actions
 * through ActionManager: one is wired in initListener, the other only after data arrives.
 */
package cn.norrerix.ott.app.ui.user.fragment.healthdata;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.LineChatEntity;
import cn.norrerix.ott.app.bean.SleepDataEntity;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.utils.DrawableUtils;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailFragment extends BaseFragment {
    /**
     * Parallel arrays indexed 0 to 2: charts[i], titles[i] and views[i] belong to the same chart
     * block, so updateLineChats can fill or hide block i by a single index.
     */
    private LineChart[] charts;
    private View[] views;
    private TextView[] titles;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_hart_rate)
    TextView tvHartRate;
    @BindView(R.id.tv_breathe)
    TextView tvBreathe;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;
    @BindView(R.id.tv_bug_device_03)
    TextView tvBugDevice;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.lc_01)
    LineChart lc01;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.lc_02)
    LineChart lc02;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.lc_03)
    LineChart lc03;
    @BindView(R.id.rl_chat_03)
    View rl_chat_03;
    @BindView(R.id.rl_chat_02)
    View rl_chat_02;
    @BindView(R.id.rl_chat_01)
    View rl_chat_01;
    @BindView(R.id.scroll_view)
    CIBNFocusFixScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.user_health_data_sleep_flt;
    }

    @Override
    protected void initView() {
        // The order here ties list item i from the server to block i on screen.
        views = new View[]{rl_chat_01, rl_chat_02, rl_chat_03};
        charts = new LineChart[]{lc01, lc02, lc03};
        titles = new TextView[]{tvTitle1, tvTitle2, tvTitle3};
        // Styling runs before any data arrives, so each chart shows its no-data text until setData
        // is called.
        setUpLineChart();
    }


    private void setUpLineChart() {
        setUpCommon();
        setUpXAxis();
        setUpYAxis();
        setUpLegend();
    }

    /**
     * When the fragment is shown again after being hidden, the scroll view returns to the top
     * instead of keeping its old position.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            scrollView.smoothScrollTo(0, 0);
        }

    }

    @Override
    protected void initData() {
        tvEmpty.setText("你还没有睡眠数据");
        // Every summary view is filled from this one response. The tvBugDevice listener is set
        // only here, so this class gives that view no click action until data has loaded, and the
        // click passes this same response to ActionManager.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getSleepData(), this, new HttpCallBack<SleepDataEntity>() {
            @Override
            public void onSuccess(final SleepDataEntity sleepDataEntity) {
                tvDate.setText(sleepDataEntity.getDate());
                tvHartRate.setText("心率\n" + sleepDataEntity.getHeart_rate() + "次/分");
                tvBreathe.setText("呼吸\n" + sleepDataEntity.getBreathe_rate() + "次/分");
                tvTip.setText(sleepDataEntity.getInfo());
                // Each rate label gets an oval background from DrawableUtils with its own fixed
                // color.
                tvHartRate.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#1dc782")));
                tvBreathe.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#1692c3")));
                updateLineChats(sleepDataEntity.getLine_chat());
                tvBugDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionManager.startAction(getActivity(), sleepDataEntity);
                    }
                });
            }

            @Override
            public void onError(Throwable e, int errorCode) {

            }
        });
    }

    /**
     * Fills chart i from list item i for i from 0 to 2 and hides blocks with no matching item. For
     * example, a two-item list fills the first two charts and sets rl_chat_03 to GONE. A null list
     * leaves all three blocks as they are, and items past the third are ignored.
     */
    private void updateLineChats(List<LineChatEntity> list) {
        if (list != null) {
            for (int i = 0; i < charts.length; i++) {
                if (i < list.size()) {
                    final LineChatEntity entity = list.get(i);
                    final TextView textView = titles[i];
                    LineChart lineChart = charts[i];
                    textView.setText(entity.getName());
                    List<LineChatEntity.Line> lines = entity.getLines();
                    List<ILineDataSet> lineDataSets = new ArrayList<>();
                    // Each Line of an item becomes one data set in the same chart, all drawn in
                    // brown_end and named by the line's name in the legend.
                    for (int j = 0; j < lines.size(); j++) {
                        List<Entry> entries = new ArrayList<>();
                        LineChatEntity.Line line = lines.get(j);
                        List<String> values = line.getLine();
                        for (int o = 0; o < values.size(); o++) {
                            // Each string is read as an integer and placed at x = index + 0.5, so
                            // values "60" and "62" become points (0.5, 60) and (1.5, 62), halfway
                            // between whole steps.
                            entries.add(new Entry(o + 0.5f, Integer.valueOf(values.get(o))));
                        }
                        lineDataSets.add(createLineData(getResources().getColor(R.color.brown_end), entries, line.getName()));
                    }
                    LineData mLineData = new LineData(lineDataSets);
                    lineChart.setData(mLineData);
                    lineChart.getXAxis();

                    XAxis xAxis = lineChart.getXAxis();
                    // With the minimum at 0 and a granularity of 1, the first point at 0.5 sits
                    // half a step in from the start of the axis.
                    xAxis.setAxisMinimum(0f);
                    xAxis.setGranularity(1f);
                    // Labels come from this item's xAxisNames. The axis value is truncated to an
                    // index, so 0.5 maps to name 0. A value at or past the name count, or exactly
                    // -1, is shown as its number text instead.
                    xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            if (entity.getxAxisNames().size() > value && value != -1) {
                                return entity.getxAxisNames().get((int) value);
                            } else {
                                return value + "";
                            }
                        }
                    });
                    lineChart.invalidate();
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The bind-device view opens the device-binding guide with the sleep-device argument and does
     * not depend on loaded data.
     */
    @Override
    protected void initListener() {
        tvBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getActivity(), "OPEN_USER_BIND_DEVICE_GUIDE", "SLEEP_DEVICE");
            }
        });
    }

    /**
     * Turns off dragging, pinch and scale zoom and all touch on every chart. It sets the text
     * shown while a chart has no data, and gives each chart an empty description so that no
     * description label is drawn.
     */
    private void setUpCommon() {
        for (LineChart lineChart : charts) {
            lineChart.setDragEnabled(false);//是否可以拖拽
            lineChart.setDragEnabled(false);//是否可以拖拽
            lineChart.setPinchZoom(false);//两指同时缩放
            lineChart.setScaleEnabled(false);//缩放
            lineChart.setTouchEnabled(false);
            lineChart.setDrawBorders(false);
            lineChart.setNoDataText("没有检测数据~");
            lineChart.setNoDataTextColor(getResources().getColor(R.color.common_tv_white));
            Description description = new Description();
            description.setText("");
            description.setTextColor(getResources().getColor(R.color.common_tv_white));
            lineChart.setDescription(description);
        }

    }

    /**
     * Places each chart's legend, which lists the data set names, centered above the plot.
     */
    private void setUpLegend() {
        for (LineChart lineChart : charts) {
            Legend legend = lineChart.getLegend();
            legend.setTextColor(getResources().getColor(R.color.common_tv_white));
            legend.setTextSize(15f);
            //显示位置
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        }
    }

    /**
     * Draws labels below the plot, centered between axis steps to match the half-step x positions
     * used in updateLineChats. The first and last labels are kept inside the chart bounds.
     */
    private void setUpXAxis() {
        for (LineChart lineChart : charts) {
            XAxis xAxis = lineChart.getXAxis();
            //是否绘制轴线
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setCenterAxisLabels(true);
            xAxis.setDrawLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //横坐标文字的大小和颜色
            xAxis.setTextSize(15f);
            xAxis.setTextColor(getResources().getColor(R.color.common_tv_white));
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setAxisLineWidth(1f);
            xAxis.setAvoidFirstLastClipping(true);
        }

    }

    /**
     * Shows only the left Y axis, with grid lines of 5-unit dashes and 5-unit gaps and no zero
     * line.
     */
    private void setUpYAxis() {
        for (LineChart lineChart : charts) {
            YAxis rightYAxis = lineChart.getAxisRight();
            //关闭右侧Y轴
            rightYAxis.setEnabled(false);
            YAxis leftYAxis = lineChart.getAxisLeft();
            leftYAxis.setTextSize(15f);
            leftYAxis.setTextColor(getResources().getColor(R.color.common_tv_white));
            leftYAxis.enableGridDashedLine(5f, 5f, 0f);
            leftYAxis.setAxisLineColor(Color.WHITE);
            leftYAxis.setDrawZeroLine(false);
            leftYAxis.setAxisLineWidth(1f);
        }

    }

    /**
     * Builds one styled line from the given points. The line and the circle edges use color,
     * circle centers are black, and value labels are white.
     */
    private LineDataSet createLineData(int color, List<Entry> entries, String lineName) {
        // 一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(entries, lineName);
        lineDataSet.setCircleHoleColor(getResources().getColor(android.R.color.black));
        lineDataSet.setCircleColor(color);
        // color 折线的颜色
        lineDataSet.setValueTextColor(getResources().getColor(R.color.common_tv_white));
        lineDataSet.setValueTextSize(15f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1f);
        return lineDataSet;
    }
}
