/*
 * Shows a blood sugar health-data screen from one server response. initView styles the single
 * bound line chart through the charts array, while initData fetches BloodSuguarData from the user
 * API host and, on success, fills the today and recent text views before updateLineChart draws one
 * line per server series. tvBindDevice gets a fixed bind-device action in initListener, but
 * tvBugDevice gets its click action only after a load with a non-empty chart list. Re-showing the
 * fragment scrolls it back to the top.
 */
package cn.norrerix.ott.app.ui.user.fragment.healthdata;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BloodSuguarData;
import cn.norrerix.ott.app.bean.LineChatEntity;
import cn.norrerix.ott.app.net.UserApi;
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

public class BloodSugarFragment extends BaseFragment {


    @BindView(R.id.ll_content)
    LinearLayout     llContent;
    @BindView(R.id.lc_data_mooning)
    LineChart lineChart;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.pic_chart)
    TextView         tvTestValue;
    @BindView(R.id.tv_date)
    TextView         tvDate;
    @BindView(R.id.tv_normal_data)
    TextView         tvNormalData;
    @BindView(R.id.tv_tip)
    TextView         tvTip;
    @BindView(R.id.tv_bug_device)
    TextView         tvBugDevice;
    @BindView(R.id.tv_bind_device)
    TextView         tvBindDevice;
    @BindView(R.id.tv_blood_change_title)
    TextView         tvBloodChangeTitle;
    @BindView(R.id.tv_low_time)
    TextView         tvLowTime;
    @BindView(R.id.tv_low_tip)
    TextView         tvLowTip;
    @BindView(R.id.tv_normal_time)
    TextView         tvNormalTime;
    @BindView(R.id.tv_normal_tip)
    TextView         tvNormalTip;
    @BindView(R.id.tv_high_time)
    TextView         tvHighTime;
    @BindView(R.id.tv_high_tip)
    TextView         tvHighTip;
    @BindView(R.id.scroll_view)
    CIBNFocusFixScrollView  scrollView;

    /**
     * Read by every setUp method; initView fills it with just the bound lineChart, so each styling
     * loop runs once.
     */
    private LineChart[]       charts;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible, so a re-shown screen starts from its top instead of the
        // earlier scroll offset.
        if (!hidden) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    protected void initView() {
        // Built before setUpLineChart because each setUp loop iterates this array and would fail
        // on null.
        charts = new LineChart[1];
        charts[0] = lineChart;
        setUpLineChart();

    }

    private void setUpLineChart() {
        setUpCommon();
        setUpXAxis();
        setUpYAxis();
        setUpLegend();
    }

    private void setUpCommon() {
        for (LineChart chart : charts) {
            // Drag, zoom, scale and touch are all off, leaving a static chart; the no-data text
            // shows until setData is called.
            chart.setDragEnabled(false);
            chart.setDragEnabled(false);
            chart.setPinchZoom(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDrawBorders(false);
            chart.setNoDataText("没有检测数据~");
            chart.setNoDataTextColor(getResources().getColor(R.color.common_tv_white));
            // An empty-text Description hides the chart's default description label.
            Description description = new Description();
            description.setText("");
            description.setTextColor(getResources().getColor(R.color.common_tv_white));
            chart.setDescription(description);
        }
    }

    private void setUpLegend() {
        for (LineChart chart : charts) {
            Legend legend = chart.getLegend();
            legend.setTextColor(getResources().getColor(R.color.common_tv_white));
            // The legend size is taken as a pixel value from the dimension resource.
            legend.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_26));
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        }
    }

    private void setUpXAxis() {
        for (LineChart chart : charts) {
            XAxis xAxis = chart.getXAxis();// 获取X轴
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);// 设置X轴网格线
            // Centred labels work with the x values shifted by 0.5 in updateLineChart, so each
            // label lands under its own point.
            xAxis.setCenterAxisLabels(true);
            xAxis.setDrawLabels(true);// 设置X轴值（信息）
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 逻辑轴在上，还是在下，这里是在下面
            xAxis.setTextSize(15);
            xAxis.setTextColor(getResources().getColor(R.color.common_tv_white));
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setAxisLineWidth(1f);
            // Keeps the first and last labels from being cut off at the chart edges.
            xAxis.setAvoidFirstLastClipping(true);
        }
    }

    private void setUpYAxis() {
        for (LineChart chart : charts) {
            YAxis mRightAxis = chart.getAxisRight();// 获取右边y轴
            // Only the left axis carries value labels and grid lines.
            mRightAxis.setEnabled(false);// 不启用
            YAxis mLeftAxis = chart.getAxisLeft();// 获取左边y轴
            mLeftAxis.setTextSize(15);// 刻度标签文本大小
            mLeftAxis.setTextColor(getResources().getColor(R.color.common_tv_white));// 刻度标签文本颜色
            // Dashed grid lines with equal dash and gap lengths and no phase offset.
            mLeftAxis.enableGridDashedLine(5, 5, 0);// 设置网格线为虚线
            mLeftAxis.setAxisLineColor(Color.WHITE);
            mLeftAxis.setDrawZeroLine(false);
            mLeftAxis.setAxisLineWidth(1f);
        }
    }


    /***
     * 创建线条
     */
    @SuppressWarnings("deprecation")
    private LineDataSet createLineData(int color, List<Entry> yvals, String name) {
        // Line and circle outline share the given colour, each circle gets a black hole, and point
        // values are drawn in white at size 15.
        LineDataSet set1 = new LineDataSet(yvals, name);
        set1.setCircleHoleColor(getResources().getColor(android.R.color.black));
        set1.setCircleColor(color);
        set1.setValueTextColor(getResources().getColor(R.color.common_tv_white));
        set1.setValueTextSize(15);
        set1.setCircleRadius(4f);
        set1.setCircleHoleRadius(2f);
        set1.setColor(color);
        set1.setLineWidth(1f);
        return set1;
    }

    @Override
    protected void initData() {
        // The request is tied to this fragment through HttpUtils, and the callback fills the views
        // from the parsed response.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost())
                        .getBloodSugarData(),
                this, new HttpCallBack<BloodSuguarData>() {
                    @Override
                    public void onSuccess(BloodSuguarData bloodSuguarData) {
                        // getToday and getRecent, with its low, normal and high parts, must all be
                        // non-null or this callback throws before the chart is reached.
                        tvDate.setText(bloodSuguarData.getToday().getDate());
                        tvTestValue.setText(bloodSuguarData.getToday().getTest_value());
                        tvNormalData.setText(bloodSuguarData.getToday().getNormal_value());
                        tvTip.setText(bloodSuguarData.getToday().getIntro());
                        tvBloodChangeTitle.setText(bloodSuguarData.getRecent().getName());
                        tvLowTime.setText(bloodSuguarData.getRecent().getLow().getTest_value());
                        // Each literal backslash followed by n in the range text becomes a real
                        // line break, so a range sent as two values joined by that pair shows on
                        // two lines.
                        tvLowTip.setText(bloodSuguarData.getRecent().getLow().getRange().replace("\\n","\n"));
                        // Each of the three value views gets an oval background in its own fixed
                        // colour from DrawableUtils.
                        tvHighTime.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#fd767a")));

                        tvNormalTime.setText(bloodSuguarData.getRecent().getNormal().getTest_value());
                        tvNormalTip.setText(bloodSuguarData.getRecent().getNormal().getRange().replace("\\n","\n"));
                        tvNormalTime.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#1dc782")));

                        tvHighTime.setText(bloodSuguarData.getRecent().getHigh().getTest_value());
                        tvHighTip.setText(bloodSuguarData.getRecent().getHigh().getRange().replace("\\n","\n"));
                        tvLowTime.setBackgroundDrawable(DrawableUtils.createOvalShape(Color.parseColor("#1692c3")));

                        // The chart is filled last, after all text views are set.
                        updateLineChart(bloodSuguarData);
                    }

                    @Override
                    public void onError(Throwable t, int code) {

                    }
                });
    }

    private void updateLineChart(BloodSuguarData bloodSuguarData) {
        // A null or empty list leaves the chart empty and tvBugDevice without a click listener.
        if (bloodSuguarData.getLine_chat() == null
                || bloodSuguarData.getLine_chat().size() == 0) {
            return;
        }
        // Only the first chart entry is shown; its name becomes the chart title.
        final LineChatEntity entity = bloodSuguarData.getLine_chat().get(0);
        tvTitle.setText(entity.getName());

        List<LineChatEntity.Line> lines = entity.getLines();
        List<ILineDataSet> dataSets = new ArrayList<>();
        // Each server line becomes one data set, and index i picks its colour from
        // LineChartUtils.lineColors, so that list needs at least as many colours as there are
        // lines.
        for (int i = 0; i < lines.size(); i++) {
            List<Entry> elems = new ArrayList<>();
            LineChatEntity.Line line = lines.get(i);
            List<String> data = line.getLine();
            for (int j = 0; j < data.size(); j++) {
                // Values arrive as strings and go through Float.valueOf, so a non-numeric one
                // throws. Point j sits at x = j + 0.5: with values "5.1", "6.3" the points are
                // (0.5, 5.1) and (1.5, 6.3).
                elems.add(new Entry(j + 0.5f, Float.valueOf(data.get(j))));
            }
            LineDataSet set = createLineData(Color.parseColor(LineChartUtils
                    .lineColors.get(i)), elems, line.getName());
            dataSets.add(set);
        }

        final LineData lineData = new LineData(dataSets);
        // Shows the plain float text above each point, e.g. 6 becomes "6.0" and 5.6 stays "5.6".
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value+"";
            }
        });
        lineChart.setData(lineData);
        XAxis xAxis = lineChart.getXAxis();

        xAxis = lineChart.getXAxis();
        // Minimum 0 with step 1 gives label slots 0, 1, 2, and so on; centring draws slot k at k +
        // 0.5, right under point k.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1);
        // One label per x-axis name from the same chart entry.
        xAxis.setLabelCount(entity.getxAxisNames().size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An in-range value is truncated to an index and mapped to its name, so 1.0 gives
                // names[1]; outside the range, such as 3.0 with three names, the number text "3.0"
                // is shown.
                return entity.getxAxisNames().size() > value && value >= 0 ? entity.getxAxisNames().get((int) value) :  value+"";
            }
        });
        // Redraws the chart with the data and axis settings just applied.
        lineChart.invalidate();

        // Set only here, so this click action exists only after chart data has loaded, and it
        // hands the whole response to ActionManager.
        tvBugDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getActivity(), bloodSuguarData);
            }
        });
    }

    @Override
    protected void initListener() {
        tvBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the bind-device guide action with the glucometer device type.
                ActionManager.startAction(getActivity(), "OPEN_USER_BIND_DEVICE_GUIDE", "GLUCOMETER");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout holding every view bound above.
        return R.layout.user_health_data_blood_flt;
    }
}
