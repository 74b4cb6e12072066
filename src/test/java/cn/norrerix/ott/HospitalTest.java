/*
 * Walks from the hospital list to a hospital's detail, then a department's detail, then a doctor's
 * detail, checking the texts each screen shows. It also checks that favouriting a hospital and
 * following a doctor reach the server's lists for user 1002. A second click on the same button
 * only toasts that the item is already saved. `Device.texts` dumps a view tree as "id: text"
 * lines, and the assertions search those lines as plain strings.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;

import cn.norrerix.ott.medical.ui.activity.activity.MedicalDepartmentDetailAct;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalHospitalDetailAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hospital list opens a hospital's intro, departments and doctors; favourite and follow stick. */
public class HospitalTest extends AppTest {

    @Test
    public void hospitalDetailShowsItsDepartmentsAndDoctorsAndFavouritesStick() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1002");                                   // no favourites yet
        device.action("OPEN_HOSPITAL_LIST", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);              // the first hospital
        assertEquals(MedicalHospitalDetailAct.class, device.top().getClass());
        // The dump is also the assertion message, so a failure prints everything the screen
        // showed.
        String screen = stub.host.Device.texts(device.top().getWindow().getDecorView()).toString();
        assertTrue(screen, screen.contains("tv_hospital_name: 北京协和医院") && screen.contains("心内科")
                && screen.contains("李明 主任医师") && screen.contains("tv_hospital_info: 北京协和医院建于1921年"));
        // The first click saves the hospital, and the second only toasts that it is already saved.
        // The server list then holds the hospital as its first entry.
        device.click("tv_favorite");
        device.click("tv_favorite");
        assertEquals(java.util.Arrays.asList("收藏成功", "您已收藏该医院~"), device.newToasts());
        assertEquals("北京协和医院", device.server.list("1002", "collect_hospital").getJSONObject(0).getString("name"));
        device.click("iv_muti_01");                            // a department: its intro and doctors
        assertEquals(MedicalDepartmentDetailAct.class, device.top().getClass());
        assertEquals("北京协和医院 心内科", ((TextView) device.find("tv_title")).getText().toString());
        // The doctor's detail is opened straight by action with doctor id "12", not by navigating
        // from the department.
        device.action("OPEN_DOCTOR_DETAIL", "12", "");
        device.click("tv_favorite");
        device.click("tv_favorite");
        assertEquals(java.util.Arrays.asList("关注成功", "您已关注该医生~"), device.newToasts());
        assertEquals("12", device.server.list("1002", "collect_doctor").getJSONObject(0).getString("did"));
    }

    @Test
    public void doctorWithASingleTagShowsThatTag() {
        device.action("OPEN_HOSPITAL_DETAIL", "1", "");
        device.find("iv_rich_02").requestFocus();              // 王芳, whose doctor_tag is "心律失常" (no '|')
        device.settle();                                       // focused, the card shows its tags
        String card = stub.host.Device.texts(device.find("iv_rich_02")).toString();
        // The match includes the leading ": " and the trailing newline, so 心律失常 must be a view's
        // whole text, not part of a longer tag string.
        assertTrue(card, card.contains("tv_f_name: 王芳 副主任医师") && card.contains(": 心律失常\n"));
    }
}
