package cn.norrerix.ott;

import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Page statistics: each screen shown is reported to the stat host when it stops, decrypted there. */
public class StatTest extends AppTest {

    @Test
    public void screensShownAreReportedWithTheirNeighbours() {
        String home = "cn.norrerix.ott.app.ui.home.activity.HomeActivity";
        String list = "cn.norrerix.ott.medical.ui.activity.activity.MedicalHospitalListAct";
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_HOSPITAL_LIST", "", "");   // as the home page's hospital tile sends it
        device.key(KeyEvent.KEYCODE_BACK);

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
