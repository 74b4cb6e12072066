/*
 * Drives the user health-data screen as a logged-in seeded user. The screen is opened by action
 * with a tab argument, and the test checks what each tab's fragment shows as the D-pad moves down
 * through the tabs. Two helpers reach views outside the plain lookup. `tab` finds a tab through
 * the screen's static fragment map by its menu title. `data` reads the `LineChart`'s private
 * `data` field by reflection, so a chart that was never given data yields null. The chart test
 * checks how the server's readings become entries, axis labels and value labels.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.UserBindDeviceGuideAct;
import cn.norrerix.ott.app.ui.user.UserHealthDataAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Blood sugar, pressure, sleep and body fat from the user's devices, charts from the server's readings. */
public class HealthDataTest extends AppTest {

    @Test
    public void tabsShowEachMeasurementAndTheBindGuide() {
        device.login("1001");
        // The second argument picks the opening tab: "1" lands on blood sugar here, and "2" lands
        // on blood pressure in the next test.
        device.action("OPEN_USER_HEALTH_DATA", "1", "");
        assertEquals("5.9", UserCenterTest.text("pic_chart"));
        assertEquals("血糖正常，请继续保持", UserCenterTest.text("tv_tip"));
        assertEquals("1次", UserCenterTest.text("tv_low_time"));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        // The lookup goes through the fragment registered under the tab's title, so it reads that
        // tab's `tv_tip` and not another view with the same id.
        assertEquals("血压正常偏高，请注意休息", tab("血压", R.id.tv_tip).getText().toString());
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("心率\n64次/分", tab("睡眠", R.id.tv_hart_rate).getText().toString());
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("78分", UserCenterTest.text("tv_score"));
        assertEquals("注意: 体脂率偏高", UserCenterTest.text("tv_danger_tip"));
        // The bind button of the body-fat tab opens the bind guide preset to that tab's device,
        // the body-fat scale checked below.
        tab("体脂", R.id.tv_bind_device).performClick();
        device.settle();
        assertEquals(UserBindDeviceGuideAct.class, device.top().getClass());
        assertEquals("体脂秤", UserCenterTest.text("tv_device"));
    }

    @Test
    public void chartsAreBuiltFromTheServersReadings() throws Exception {
        device.login("1001");
        device.action("OPEN_USER_HEALTH_DATA", "2", "");
        LineChart chart = (LineChart) device.find("lc_data");
        LineData data = data(chart);
        // Blood pressure charts two series, and the first is systolic.
        assertEquals(2, data.getDataSets().size());
        ILineDataSet high = data.getDataSets().get(0);
        assertEquals("收缩压", high.getLabel());
        assertEquals(5, high.getEntryCount());
        // Entry index 2 holds 145 at x 2.5, which is the index plus one half. The axis formatter
        // turns 2.5 back into the date label "03-03". The value formatter prints 145f as "145",
        // with no decimals.
        assertEquals(145f, high.getEntryForIndex(2).getY(), 0f);
        assertEquals(2.5f, high.getEntryForIndex(2).getX(), 0f);
        assertEquals("03-03", chart.getXAxis().getValueFormatter().getFormattedValue(2.5f));
        assertEquals("145", data.getValueFormatter().getFormattedValue(145f));
    }

    @Test
    public void noReadingsLeaveTheNoDataState() throws Exception {
        device.login("1002");
        device.action("OPEN_USER_HEALTH_DATA", "1", "");
        // Call-log lines read as "path body uid user", so this proves the blood-sugar request went
        // out for user 1002.
        assertTrue(device.newCalls().contains("user/device/plasma-glucose {} uid 1002"));
        // With no readings the morning chart is never given data, so its field stays null and the
        // date label stays empty.
        assertNull(data((LineChart) device.find("lc_data_mooning")));
        assertEquals("", UserCenterTest.text("tv_date"));
    }

    private static android.widget.TextView tab(String menu, int id) {
        return UserHealthDataAct.fragmentHashMap.get(menu).getView().findViewById(id);
    }

    /**
     * Reads the chart's private `data` field by reflection instead of `getData`, returning null
     * when nothing was ever set.
     */
    private static LineData data(LineChart chart) throws Exception {
        java.lang.reflect.Field f = LineChart.class.getDeclaredField("data");
        f.setAccessible(true);
        return (LineData) f.get(chart);
    }
}
