package cn.norrerix.ott;

import android.content.Intent;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import cn.norrerix.ott.app.manager.JPushManager;
import cn.norrerix.ott.app.ui.boot.activity.SplashActivity;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.app.ui.pillreminder.PillReminderDialogActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalInquiryDialogAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push messages reach the receiver the manifest declares, which sends each kind where it belongs. */
public class PushTest extends AppTest {

    private static final String REMINDER = "{\"remindUserName\":\"张三\",\"remark\":\"饭后\",\"medicines\":[{\"name\":\"阿司匹林\",\"dose\":\"1片\",\"picture\":\"\"}]}";

    @Test
    public void pushesOpenTheirScreensAndTheRegistrationIdIsSent() {
        device.action("OPEN_HOME_PAGE", "", "");
        String jid = JPushManager.getInstance().getJpushId();
        assertEquals(20, jid.length());
        assertEquals(jid, device.server.headers().get("jid"));
        device.push(REMINDER);
        assertEquals(PillReminderDialogActivity.class, device.top().getClass());
        assertEquals("张三 到点吃药啦!", text("tv_name"));
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        device.push("{\"order_code\":\"o1\",\"message_name\":\"王医生\",\"message_head_pic\":\"\",\"content\":\"请上传报告\",\"time\":\"1\"}");
        assertEquals(MedicalInquiryDialogAct.class, device.top().getClass());
        assertEquals("王医生", text("tv_doctor_info"));
    }

    @Test
    public void eachKindGoesWhereTheReceiverSendsIt() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.newBusValues();
        device.newBroadcasts();
        device.push("{\"payState\":\"1\"}");
        device.push("{\"rtcState\":\"3\",\"channelName\":\"c1\"}");
        assertEquals(java.util.Arrays.asList("payState = {\"payState\":\"1\"}",
                "rtcState = {\"rtcState\":\"3\",\"channelName\":\"c1\"}"), sorted(device.newBusValues()));
        device.push("{\"note\":\"hi\"}");   // no known kind: the local broadcasts
        List<Intent> sent = device.newBroadcasts();
        assertEquals(java.util.Arrays.asList("USER_BIND", "NOTICE_DISPLAY"),
                sent.stream().map(Intent::getAction).collect(Collectors.toList()));
        assertEquals("{\"note\":\"hi\"}", sent.get(1).getStringExtra("msgParam"));
        assertEquals(HomeActivity.class, device.top().getClass());
        // A reminder that also holds payState opens the reminder only (the first match wins).
        device.push(REMINDER.replace("}]}", "}],\"payState\":\"1\"}"));
        assertEquals(PillReminderDialogActivity.class, device.top().getClass());
        assertTrue(device.newBusValues().isEmpty());
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        // An incoming call needs a signed-in TV: logged out, it leads to the login.
        device.push("{\"appid\":\"a1\",\"channel_name\":\"c1\",\"token\":\"t1\",\"uid\":\"9\",\"username\":\"李医生\",\"pic\":\"\"}");
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
    }

    @Test
    public void reminderIsDroppedWhileTheSplashIsOnTop() {
        device.launchHome();
        assertEquals(SplashActivity.class, device.top().getClass());
        device.push(REMINDER);
        assertEquals(SplashActivity.class, device.top().getClass());
        assertFalse(device.newBroadcasts().stream().anyMatch(i -> "USER_BIND".equals(i.getAction())));
    }

    @Test
    public void reminderArrivingWithNoScreenOpenIsShown() {
        assertNull(device.top());                              // no screen open: the task list is empty
        device.push(REMINDER);
        assertEquals(PillReminderDialogActivity.class, device.top().getClass());
        assertEquals("张三 到点吃药啦!", text("tv_name"));
    }

    private static String text(String id) {
        return ((android.widget.TextView) device.find(id)).getText().toString();
    }

    private static List<String> sorted(List<String> l) {
        return l.stream().sorted().collect(Collectors.toList());
    }
}
