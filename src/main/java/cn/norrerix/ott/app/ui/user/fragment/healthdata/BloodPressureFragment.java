/*
 * Shows the user's blood pressure and heart rate: a dial with today's reading, four rows counting
 * recent readings by category, and a line chart of past values. initView styles the chart and
 * draws the dial with a zero placeholder. initData then requests a BloodPressure from the user API
 * host. Its success callback fills the texts, redraws the dial and colours the category badges,
 * then hands the same object to updateLineChart. The buy-device click handler is attached only
 * inside updateLineChart, while the bind-device handler is set in initListener.
 */
package cn.norrerix.ott.app.ui.user.fragment.healthdata;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BloodPressure;
import cn.norrerix.ott.app.bean.LineChatEntity;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.view.CircleIndicator;
import cn.norrerix.ott.app.ui.user.view.IndicatorItem;
import cn.norrerix.ott.app.utils.DrawableUtils;
import cn.norrerix.ott.app.utils.LineChartUtils;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureFragment extends BaseFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.lc_data)
    LineChart lineChart;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Dial view that setUpDashView fills with the reading, its labels and the colour bands.
     */
    @BindView(R.id.tv_data)
    CircleIndicator tvData;
    @BindView(R.id.tv_normal_data)
    TextView tvNormalData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;
    /**
     * Its click handler is attached only by updateLineChart, so tapping it does nothing until
     * chart data has loaded.
     */
    @BindView(R.id.tv_bug_device_02)
    TextView tvBugDevice;
    @BindView(R.id.tv_blood_change_title)
    TextView tvBloodChangeTitle;

    @BindView(R.id.tv_01_time)
    TextView tv01Time;
    @BindView(R.id.tv_01_tip)
    TextView tv01Tip;
    @BindView(R.id.tv_02_time)
    TextView tv02Time;
    @BindView(R.id.tv_02_tip)
    TextView tv02Tip;
    @BindView(R.id.tv_03_time)
    TextView tv03Time;
    @BindView(R.id.tv_03_tip)
    TextView tv03Tip;
    @BindView(R.id.tv_04_time)
    TextView tv04Time;
    @BindView(R.id.tv_04_tip)
    TextView tv04Tip;
    @BindView(R.id.scroll_view)
    CIBNFocusFixScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Runs before any data exists. Passing null draws the dial at value 0 with the placeholder
     * pressure text.
     */
    @Override
    protected void initView() {
        setUpLineChart();
        setUpDashView(null);
    }

    /**
     * Applies styling only. The data set and the data-dependent x-axis settings are added later in
     * updateLineChart.
     */
    private void setUpLineChart() {
        setUpCommon();
        setUpXAxis();
        setUpYAxis();
        setUpLegend();
    }

    //重新显示时滚动回顶部
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible; hiding keeps the current scroll position.
        if (!hidden) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Turns off every touch gesture so the chart is display-only, and sets the text the chart
     * shows until setData gives it data.
     */
    private void setUpCommon() {
        //不可拖动
        lineChart.setDragEnabled(false);
        lineChart.setDragEnabled(false);
        //捏拉地放大
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);
        //是否绘制边框
        lineChart.setDrawBorders(false);
        lineChart.setNoDataText("没有检测数据~");
        lineChart.setNoDataTextColor(getResources().getColor(R.color.common_tv_white));


        // An empty description text keeps a description label from being drawn on the chart.
        Description description = new Description();
        description.setText("");
        description.setTextColor(getResources().getColor(R.color.common_tv_white));
        lineChart.setDescription(description);
    }

    private void setUpLegend() {
        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setTextColor(getResources().getColor(R.color.common_tv_white));
        lineChartLegend.setTextSize(15);
        lineChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        lineChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    private void setUpXAxis() {

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Labels are centred between axis steps. updateLineChart places points at j + 0.5, so each
        // point sits over its label; for example, the first value sits at x = 0.5 under the label
        // for index 0.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawLabels(true);
        //绘制在图表的下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextSize(15f);
        xAxis.setTextColor(getResources().getColor(R.color.common_tv_white));
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAvoidFirstLastClipping(true);
    }

    private void setUpYAxis() {
        // Only the left axis is drawn. Its grid lines are dashed, with dash and gap lengths both
        // 5.
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setTextSize(15f);
        axisLeft.setTextColor(getResources().getColor(R.color.common_tv_white));
        axisLeft.enableGridDashedLine(5f, 5f, 0f);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setAxisLineWidth(1f);
    }

    /**
     * Builds one styled series: the given colour draws both the line and each point's circle
     * outline, with a black hole inside every circle. Value labels are white at size 15.
     */
    private LineDataSet createLineData(int color, List<Entry> entries, String label) {
        LineDataSet firstLineDataSet = new LineDataSet(entries, label);
        firstLineDataSet.setCircleHoleColor(getResources().getColor(android.R.color.black));
        firstLineDataSet.setCircleColor(color);
        firstLineDataSet.setValueTextColor(getResources().getColor(R.color.common_tv_white));
        firstLineDataSet.setValueTextSize(15);
        firstLineDataSet.setCircleRadius(4f);
        firstLineDataSet.setCircleHoleRadius(2f);
        firstLineDataSet.setColor(color);
        firstLineDataSet.setLineWidth(1f);
        return firstLineDataSet;
    }

    @Override
    protected void initData() {
        // onSuccess dereferences getToday, getRecent and each of its four categories without null
        // checks, so the response must include all of them.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getBloodPressure(), this, new HttpCallBack<BloodPressure>() {
            @Override
            public void onSuccess(final BloodPressure bloodPressure) {
                tvDate.setText(bloodPressure.getToday().getDate());

                setUpDashView(bloodPressure);

                tvNormalData.setText(bloodPressure.getToday().getNormal_value());
                tvTip.setText(bloodPressure.getToday().getIntro());

                tv01Time.setText(bloodPressure.getRecent().getNormal().getTest_num());
                // The range text arrives with literal backslash-n pairs. These become real line
                // breaks and all spaces are removed, so "a \n b" as received becomes "a", a line
                // break, then "b". The other three rows are handled the same way.
                tv01Tip.setText(bloodPressure.getRecent().getNormal().getRange().replace("\\n", "\n").replace(" ", ""));
                // Each count badge gets an oval background in a fixed colour for its category.
                tv01Time.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#1dc782")));

                tv02Time.setText(bloodPressure.getRecent().getNormal_high().getTest_num());
                tv02Tip.setText(bloodPressure.getRecent().getNormal_high().getRange().replace("\\n", "\n").replace(" ", ""));
                tv02Time.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#8ec70f")));

                tv03Time.setText(bloodPressure.getRecent().getHigh_blood_pressure().getTest_num());
                tv03Tip.setText(bloodPressure.getRecent().getHigh_blood_pressure().getRange().replace("\\n", "\n").replace(" ", ""));
                tv03Time.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#1692c3")));

                tv04Time.setText(bloodPressure.getRecent().getDanger_blood_pressure().getTest_num());
                tv04Tip.setText(bloodPressure.getRecent().getDanger_blood_pressure().getRange().replace("\\n", "\n").replace(" ", ""));
                tv04Time.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#fd767a")));

                // Runs last, after every text view is filled, and may return early without
                // touching the chart.
                updateLineChart(bloodPressure);
            }

            @Override
            public void onError(Throwable e, int errCode) {

            }
        });



    }

    /**
     * Builds three consecutive bands, 20–60, 60–100 and 100–140, each with its own label and
     * colour. It then sets the dial's text and passes the bands and the numeric reading to
     * setIndicatorValue.
     */
    private void setUpDashView(BloodPressure bloodPressure) {
        int greenColor = getResources().getColor(R.color.circle_green);
        int yellowColor = getResources().getColor(R.color.circle_yellow);
        int redColor = getResources().getColor(R.color.circle_red);

        List<IndicatorItem> indicatorItems = new ArrayList<>();
        IndicatorItem firstIndicatorItem = new IndicatorItem();
        firstIndicatorItem.start = 20f;
        firstIndicatorItem.end = 60f;
        firstIndicatorItem.value = "过 低";
        firstIndicatorItem.color = yellowColor;
        indicatorItems.add(firstIndicatorItem);

        IndicatorItem secondIndicatorItem = new IndicatorItem();
        secondIndicatorItem.start = 60f;
        secondIndicatorItem.end = 100f;
        secondIndicatorItem.value = "正 常";
        secondIndicatorItem.color = greenColor;
        indicatorItems.add(secondIndicatorItem);

        IndicatorItem thirdIndicatorItem = new IndicatorItem();
        thirdIndicatorItem.start = 100f;
        thirdIndicatorItem.end = 140f;
        thirdIndicatorItem.value = "过    高";
        thirdIndicatorItem.color = redColor;
        indicatorItems.add(thirdIndicatorItem);


        // With null input the value stays 0. Otherwise test_value needs at least two entries. The
        // first must be an integer string, because Integer.valueOf throws NumberFormatException
        // otherwise, and it becomes the heart-rate number. The second is appended directly to the
        // pressure label, so "118/76" gives "血压118/76".
        int value = 0;
        if (bloodPressure != null)
            value = Integer.valueOf(bloodPressure.getToday().getTest_value().get(0));
        String contentValue = value + "";
        String lowValue = bloodPressure != null ? "血压" + bloodPressure.getToday().getTest_value().get(1) : "血压 0/0";
        tvData.setContentColor(redColor, redColor);
        tvData.setContent("心率", contentValue, "次/分", lowValue);
        tvData.setContentColor(getResources().getColor(R.color.common_tv_white), getResources().getColor(R.color.common_tv_white));
        tvData.setIndicatorValue(indicatorItems, value);
    }

    /**
     * Charts only the first LineChatEntity. A null or empty list returns here, which leaves the
     * no-data text shown and no buy-device handler attached.
     */
    private void updateLineChart(final BloodPressure bloodPressure) {
        if (bloodPressure.getLine_chat() == null || bloodPressure.getLine_chat().size() == 0) {
            return;
        }

        final LineChatEntity lineChatEntity = bloodPressure.getLine_chat().get(0);
        tvTitle.setText(lineChatEntity.getName());
        List<LineChatEntity.Line> lines = lineChatEntity.getLines();


        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // Each line becomes one data set coloured by the lineColors entry at the same index, so
        // that list needs at least as many entries as there are lines.
        for (int i = 0; i < lines.size(); i++) {

            List<Entry> data = new ArrayList<>();
            LineChatEntity.Line line = lines.get(i);
            List<String> lineValues = line.getLine();
            for (int j = 0; j < lineValues.size(); j++) {
                // x is the value's index plus 0.5 and y is its integer value, so ["120", "118"]
                // gives the points (0.5, 120) and (1.5, 118).
                data.add(new Entry(j + 0.5f, Integer.valueOf(lineValues.get(j))));

            }
            LineDataSet lineDataSet = createLineData(Color.parseColor(LineChartUtils.lineColors.get(i)), data, line.getName());
            iLineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(iLineDataSets);
        // Point labels show the value truncated to an int, so 120.0 is drawn as 120.
        lineData.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return ((int) value) + "";
            }


        });

        lineChart.setData(lineData);

        XAxis xAxis = lineChart.getXAxis();
        // The axis starts at 0 with one step per index, and asks for one label per x-axis name.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(lineChatEntity.getxAxisNames().size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis value to the name at that index. Values outside the list print as
                // the float itself, so with five names 2.0 gives the third name and 5.0 gives
                // "5.0".
                if (lineChatEntity.getxAxisNames().size() > value && value >= 0) {
                    return lineChatEntity.getxAxisNames().get((int) value);
                }
                return value + "";
            }


        });

        // Redraws the chart so the new data and axis settings take effect.
        lineChart.invalidate();

        tvBugDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole response object to ActionManager.startAction.
                ActionManager.startAction(getActivity(), bloodPressure);
            }
        });

    }

    @Override
    protected void initListener() {
        // Unlike the buy-device handler, this one is set whether or not any data loads.
        tvBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getActivity(), "OPEN_USER_BIND_DEVICE_GUIDE", "BLOOD_PRESSURE");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_health_data_blood_press_flt;
    }
}
