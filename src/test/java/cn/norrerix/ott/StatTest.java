package cn.norrerix.ott;

import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Page statistics: each screen shown is reported to the stat host when it stops, decrypted there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StatTest {

    static Device device;

    @BeforeClass
    public static void server() throws Exception {
        device = new Device();
    }

    @AfterClass
    public static void end() throws Exception {
        device.server.shutdown();
    }

    @Test
    public void screensShownAreReportedWithTheirNeighbours() {
        String home = "cn.norrerix.ott.app.ui.home.activity.HomeActivity";
        String list = "cn.norrerix.ott.medical.ui.activity.activity.MedicalHospitalListAct";
        device.action("OPEN_HOME_PAGE", "", "");
        device.waitFor(1000);
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);   // the hospital list tile
        device.key(KeyEvent.KEYCODE_BACK);
        device.finishAll();

        List<JSONObject> stats = device.server.stats();   // in the order they arrived
        assertTrue(stats.stream().anyMatch(r -> home.equals(r.getString("current_name"))
                && list.equals(r.getString("go_page"))));
        JSONObject listRecord = stats.stream().filter(r -> list.equals(r.getString("current_name")))
                .findFirst().get();
        assertEquals(home, listRecord.getString("up_page"));
        assertEquals(home, listRecord.getString("go_page"));
        assertTrue(listRecord.getLong("out_time") >= listRecord.getLong("in_time"));
    }
}
