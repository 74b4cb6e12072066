/*
 * Checks the weather screen against the test server's data. It covers the two weather requests the
 * screen makes, today's figures, the five-day first page, and the six-day chart page reached with
 * the down key. It also checks that the city chosen on the home page carries over, and what shows
 * when a forecast is missing. The third test removes one city's forecast from the server's data
 * and restores it in a finally block, so later tests find the data whole.
 */
package cn.norrerix.ott;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.weather.WeatherActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The weather screen shows today's weather and the six-day forecast from the server. */
public class WeatherTest extends AppTest {

    @Test
    public void todayAndSixDaysFromTheServer() {
        device.newCalls();
        device.action("OPEN_WEATHER", "", "");
        assertEquals(WeatherActivity.class, device.top().getClass());
        List<String> calls = device.newCalls();
        // No city has been chosen in this test, and both requests send an empty cityid.
        assertTrue(calls.contains("epg/weather/real-time-weather {\"cityid\":\"\"}"));
        assertTrue(calls.contains("epg/weather/get-six-days-weather {\"cityid\":\"\"}"));
        assertEquals("北京 北京", text(device.find("tv_location_first")));
        assertEquals("3", text(device.find("tv_tem")));
        assertEquals("晴", text(device.find("tv_condition")));
        assertEquals("优 45", text(device.find("tv_tips")));
        RecyclerView days = (RecyclerView) device.find("recyclerViewFirst");
        assertEquals(5, days.getAdapter().getItemCount());   // the first page shows five days
        assertEquals("今天", text(days.getChildAt(0).findViewById(R.id.tv_week)));
        // getChildAt indexes laid-out rows, so row 1 is the second day only while the list shows
        // from its start.
        assertEquals("-5", text(days.getChildAt(1).findViewById(R.id.tv_min_tem)));

        device.key(KeyEvent.KEYCODE_DPAD_DOWN);              // the chart page
        assertEquals(1, ((ViewAnimator) device.find("viewAnimator")).getDisplayedChild());
        RecyclerView chart = (RecyclerView) device.find("recyclerView");
        assertEquals(6, chart.getAdapter().getItemCount());
        LocalDate today = LocalDate.now();
        // The chart page's range runs from today to five days later, both formatted by day();
        // plusDays handles the month rollover.
        assertEquals(day(today) + " - " + day(today.plusDays(5)), text(device.find("tv_date")));
        assertEquals("多云转晴", text(chart.getChildAt(1).findViewById(R.id.tv_condition)));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);              // no page below the last
        assertEquals(1, ((ViewAnimator) device.find("viewAnimator")).getDisplayedChild());
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        // Up from the chart page returns to the first page.
        assertEquals(0, ((ViewAnimator) device.find("viewAnimator")).getDisplayedChild());
    }

    @Test
    public void cityChosenOnTheHomePageIsTheWeathersCity() {
        device.login("1001");                                // the chosen city is kept per viewer
        device.action("OPEN_HOME_PAGE", "", "");
        device.click("tv_city");
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);             // 上海
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        device.action("OPEN_WEATHER", "", "");
        assertEquals("上海 上海", text(device.find("tv_location_first")));
        assertEquals("9", text(device.find("tv_tem")));
        RecyclerView days = (RecyclerView) device.find("recyclerViewFirst");
        assertEquals("小雨", text(days.getChildAt(1).findViewById(R.id.tv_condition)));
    }

    @Test
    public void forecastRefusedShowsTheServersMessage() {
        // Removing the 110100 entry from the server's forecast data makes the six-day request fail
        // in this test, while the real-time request still answers.
        JSONObject forecasts = device.server.data("info").getJSONObject("forecast");
        JSONArray beijing = (JSONArray) forecasts.remove("110100");
        try {
            device.action("OPEN_WEATHER", "", "");
            assertTrue(device.newToasts().contains("暂无该城市的天气预报"));
            assertEquals("3", text(device.find("tv_tem")));   // today's weather still shows
            assertEquals(View.VISIBLE, device.find("tv_tips").getVisibility());
            // When the forecast fails, no adapter is ever set on the first page's list.
            assertNull(((RecyclerView) device.find("recyclerViewFirst")).getAdapter());
        } finally {
            // Restores the entry even when an assertion above fails, so later tests find it.
            forecasts.put("110100", beijing);
        }
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * %02d pads both fields to two digits, so month 4 and day 5 format as 04月05日.
     */
    private static String day(LocalDate d) {
        return String.format("%02d月%02d日", d.getMonthValue(), d.getDayOfMonth());
    }
}
