package cn.norrerix.ott;

import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.time.LocalDate;

import cn.norrerix.ott.app.ui.user.MemberManagementActivity;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalRegistrationConfirmAct;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalRegistrationGeneralAct;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalRegistrationProfessorAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking a registration through hospital, department, clinic, date and patient; its gates. */
public class RegistrationTest extends AppTest {

    @Test
    public void generalRegistrationIsBookedAndKept() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        device.action("OPEN_HOSPITAL_DETAIL", "1", "");
        device.click("dtv_01");                                // hospital, department, sub-department, clinic
        for (int i = 0; i < 3; i++) {
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);              // 普通号
        assertEquals(MedicalRegistrationGeneralAct.class, device.top().getClass());
        book();
        com.alibaba.fastjson.JSONArray all = device.server.list("1001", "registrations");
        JSONObject kept = all.getJSONObject(all.size() - 1);
        assertEquals("101", kept.getString("did"));
        assertEquals("张伟", kept.getString("person"));
        assertEquals("普通号", kept.getString("doctor_name"));
    }

    @Test
    public void expertAndDoctorPageRegistrationsAreBooked() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        int before = device.server.list("1001", "registrations").size();
        device.action("OPEN_REGISTRATION_PROFESSOR", "1,101", "");
        assertEquals(MedicalRegistrationProfessorAct.class, device.top().getClass());
        book();
        device.action("OPEN_DOCTOR_DETAIL", "11", "");
        device.click("ll_registration");                       // the days dialog: a date, then its time
        book();
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("user/medical/register {") && c.contains("\"start_time\":\"1")));
        assertEquals(before + 2, device.server.list("1001", "registrations").size());
    }

    /** Picks the table's first open half day, then the member, and confirms. */
    private static void book() {
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(MedicalRegistrationConfirmAct.class, device.top().getClass());
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("[挂号成功]", device.newToasts().toString());
    }

    @Test
    public void workDateTableHasDaysAndOnlyOpenHalfDaysTakeTheFocus() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        device.action("OPEN_REGISTRATION_GENERAL", "1,101", "");   // 心内科: am 1101100, pm 0100010
        android.support.v7.widget.RecyclerView table = (android.support.v7.widget.RecyclerView) device.find("recv_work_date");
        assertEquals(24, table.getAdapter().getItemCount());
        String[] expect = {"排班时间", "今天", LocalDate.now().plusDays(1).toString().substring(5)};
        for (int i = 0; i < expect.length; i++) {
            assertTrue(((TextView) table.getChildAt(i)).getText().toString().startsWith(expect[i]));
        }
        StringBuilder open = new StringBuilder();
        for (int i = 9; i < 24; i++) {
            open.append(i == 16 ? "|" : table.getChildAt(i).isFocusable() ? "1" : "0");
        }
        assertEquals("1101100|0100010", open.toString());
        assertEquals("10元", ((TextView) table.getChildAt(9)).getText().toString());
    }

    @Test
    public void withoutAFamilyMemberRegistrationLeadsToMemberManagement() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1002");
        device.action("OPEN_DOCTOR_REGISTRATION_LIST", "1", "");
        assertEquals(MemberManagementActivity.class, device.top().getClass());
        device.action("OPEN_DOCTOR_DETAIL", "11", "");
        device.click("ll_registration");
        assertEquals(MemberManagementActivity.class, device.top().getClass());
        assertEquals("[先完善家庭成员信息~, 先完善家庭成员信息~]", device.newToasts().toString());
    }

    @Test
    public void failedBookingShowsTheServersMessageAndStays() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        device.action("OPEN_REGISTRATION_GENERAL", "1,103", "");
        book();
        int booked = device.server.list("1001", "registrations").size();
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);              // the same half day again
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("[该就诊人已预约此号源~]", device.newToasts().toString());
        assertEquals(MedicalRegistrationConfirmAct.class, device.top().getClass());
        assertEquals(booked, device.server.list("1001", "registrations").size());
    }
}
