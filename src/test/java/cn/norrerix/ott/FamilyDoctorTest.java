/*
 * Opens the family-doctor screen from home for a logged-in user. A user without a bound phone
 * first sees a bind QR that closes once the server's bind-phone event arrives. The screen then
 * lists the teams and hospitals for the current address, and their detail screens and a doctor's
 * sign request are reached by D-pad keys. Changing the address reloads the list with the new
 * address. A user with no address gets an index request with an empty address, which shows only
 * the more entries.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import cn.norrerix.ott.app.ui.familydoctor.FamilyDoctorActivity1;
import cn.norrerix.ott.app.ui.familydoctor.HospitalDetailActivity;
import cn.norrerix.ott.app.ui.familydoctor.TeamDetailActivity;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bind the phone if needed, the teams and hospitals near an address, their details, a doctor's sign QR. */
public class FamilyDoctorTest extends AppTest {

    private static String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void afterBindingThePhoneTeamsAndHospitalsNearTheAddressOpenAndADoctorShowsASignQr() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        device.action("OPEN_FAMILY_DOCTOR_FAMILY_DOCTOR", "", "");
        // User 1001 has no phone bound, so the screen shows a toast and the 完善信息 QR.
        assertTrue(device.newToasts().contains("请先扫码绑定手机号~"));
        assertTrue(device.screen().contains("tv_title: 完善信息"));
        device.server.phone("bind-phone", "{\"uid\":\"1001\",\"phone\":\"13800000001\"}");
        Thread.sleep(2000);                        // the screen asks for the phone every 2 s
        // Settling after the two-second wait runs the phone poll, which sees the bound phone and
        // removes the QR dialog.
        device.settle();
        assertTrue(device.dialogs().isEmpty());
        assertEquals(FamilyDoctorActivity1.class, device.top().getClass());
        // The default address is shown as province, city, district and street joined with no
        // separator.
        assertEquals("北京北京市朝阳区建国路88号", text("tv_address"));   // the default address
        String screen = device.screen();
        assertTrue(screen, screen.contains("tv_name: 王建国") && screen.contains("tv_name: 呼家楼社区卫生服务中心"));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);    // the first hospital
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(HospitalDetailActivity.class, device.top().getClass());
        assertEquals("0.8km", text("tv_distance"));
        assertEquals("010-65000021", text("tv_phone"));
        assertTrue(device.screen().contains("tv_name: 王建国"));          // its team
        device.key(KeyEvent.KEYCODE_BACK);
        device.key(KeyEvent.KEYCODE_DPAD_UP);      // the first team
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(TeamDetailActivity.class, device.top().getClass());
        assertEquals("（建外社区卫生服务中心）", text("tv_hospital_name"));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);    // the team's doctors: the first fills the panel
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("刘敏", text("tv_name"));
        device.newCalls();
        device.click("crl_sign");
        // The sign request names doctor 102 of team 31, the team and doctor just focused.
        assertTrue(device.newCalls().contains("epg/family-doctor/sign-qr {\"doctorId\":\"102\",\"teamId\":\"31\"} uid 1001"));
        assertTrue(device.screen().contains("tv_title: 签约医生"));
    }

    @Test
    public void changedAddressReloadsTheTeamsNearIt() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1002");                      // a bound phone: no QR
        device.action("OPEN_FAMILY_DOCTOR_FAMILY_DOCTOR", "", "");
        assertTrue(device.dialogs().isEmpty());
        // Since the initial address is random, the test records which one is shown and checks the
        // matching team.
        boolean haidian = text("tv_address").equals("北京北京市海淀区学院路5号");   // the app picks one at random
        assertTrue(device.screen().contains(haidian ? "tv_name: 孙丽" : "tv_name: 王建国"));
        device.click("tv_address");
        // Whether one DPAD_DOWN is needed depends on which address is current, so that the centre
        // key always picks the other one.
        if (haidian) {
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);  // the other address
        String other = haidian ? "北京北京市朝阳区望京街10号" : "北京北京市海淀区学院路5号";
        assertEquals(other, text("tv_address"));
        assertTrue(device.newCalls().contains("epg/family-doctor/index {\"address\":\"" + other + "\"} uid 1002"));
        assertTrue(device.screen().contains(haidian ? "tv_name: 王建国" : "tv_name: 孙丽"));
        // The team for the old address must be gone.
        assertFalse(device.screen().contains(haidian ? "孙丽" : "王建国"));
    }

    @Test
    public void closingTheBindQrClosesTheScreen() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1003");                      // no phone bound
        device.action("OPEN_FAMILY_DOCTOR_FAMILY_DOCTOR", "", "");
        assertTrue(device.screen().contains("tv_title: 完善信息"));
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(HomeActivity.class, device.top().getClass());
        // Closing the QR must close the family-doctor screen before any index request is sent.
        assertFalse(device.newCalls().toString().contains("family-doctor/index"));
    }

    @Test
    public void withoutAnAddressOnlyTheMoreEntriesShow() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1008");
        // The phone is bound before the screen opens, so no QR appears.
        device.server.phone("bind-phone", "{\"uid\":\"1008\",\"phone\":\"13700000008\"}");
        device.action("OPEN_FAMILY_DOCTOR_FAMILY_DOCTOR", "", "");
        List<String> calls = device.newCalls();
        assertTrue(calls.contains("user/address/list {} uid 1008"));
        assertTrue(calls.contains("epg/family-doctor/index {\"address\":\"\"} uid 1008"));
        String screen = device.screen();
        // The pieces from split minus one count how often 更多 occurs; for example, "a更多b更多c" splits
        // into 3 pieces, giving 2.
        assertEquals(screen, 2, screen.split("更多").length - 1);
        // No tv_distance appears, because with an empty address no hospital rows are shown.
        assertFalse(screen.contains("tv_distance"));
    }
}
