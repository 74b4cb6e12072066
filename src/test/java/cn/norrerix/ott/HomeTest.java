package cn.norrerix.ott;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalHospitalListAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home page shows the server's menu and tiles, the D-pad moves, tiles open, the city changes. */
public class HomeTest extends AppTest {

    @Test
    public void tileOpensItsScreenAndBackReturns() {
        device.action("OPEN_HOME_PAGE", "", "");
        assertEquals(HomeActivity.class, device.top().getClass());
        assertEquals("北京", ((TextView) device.find("tv_city")).getText().toString());
        device.waitFor(1000);                      // the banner takes the focus
        assertEquals(R.id.tv_viewpager_root, ((View) device.focused().getParent().getParent()).getId());
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);    // the menu
        assertEquals(R.id.tv_recv_menu, ((View) device.focused().getParent()).getId());
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);    // the third menu entry scrolls to its row
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);   // the row's first tile: the hospital list
        assertEquals(R.id.iv_01, device.focused().getId());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(MedicalHospitalListAct.class, device.top().getClass());
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(HomeActivity.class, device.top().getClass());
    }

    @Test
    public void changedCityReloadsTheHomePageAndIsRemembered() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.newCalls();
        device.click("tv_city");                   // the city dialog
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);    // the hot cities (no history yet)
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);   // 上海
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("上海", ((TextView) device.find("tv_city")).getText().toString());
        java.util.List<String> calls = device.newCalls();
        assertTrue(calls.contains("epg/popular-science/areas {}"));
        assertTrue(calls.contains("epg/index/index {\"cityId\":\"310100\"}"));
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("user/history/areas-add ")
                && c.contains("\"aid\":\"310100\"") && c.contains("\"aname\":\"上海\"")));
        device.click("tv_city");                   // the dialog again: 上海 now heads the history
        assertEquals("上海", ((TextView) ((android.support.v7.widget.RecyclerView) device.find("tv_rv_history"))
                .getChildAt(0)).getText().toString());
    }

    @Test
    public void actionInNoRouteMapIsDropped() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_NO_SUCH_SCREEN", "1", "");
        assertEquals(HomeActivity.class, device.top().getClass());
    }
}
