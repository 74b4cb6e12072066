/*
 * Drives choosing a doctor and a patient into the inquiry chat. It reads the frames the app sent
 * on the inquiry socket through `InquiryApi.received`, and it injects the doctor's messages
 * through `device.server.phone`. The heartbeat test swaps RxJava's computation scheduler for a
 * `TestScheduler` so that 30-second steps run at once. The push test hands a JPush message intent
 * straight to the receiver and checks the notice screen it opens.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.norrerix.ott.app.receiver.JPushReceiver;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalInquiryAct;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalInquiryDialogAct;
import rx.schedulers.TestScheduler;
import stub.server.InquiryApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing a doctor and a patient opens the chat; the server passes the doctor's messages on. */
public class InquiryTest extends AppTest {

    /**
     * Dumps the chat list as "id: text" lines, so assertions can search the messages as one
     * string.
     */
    private static String chat() {
        return stub.host.Device.texts(device.find("recv_interaction")).toString();
    }

    /**
     * Logs in as 1001 and picks the first doctor of 内科, moved down `doctorDown` rows, then the
     * first patient.
     */
    private static void openChat(int doctorDown) {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        device.action("OPEN_INQUIRY_SELECT_DOCTOR", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);                // the first doctor of 内科
        for (int i = 0; i < doctorDown; i++) {
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);               // the patient dialog
        ((android.view.ViewGroup) device.find("recv_patients")).getChildAt(0).requestFocus();   // 张伟 (跳过 holds the focus while the list loads)
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    @Test
    public void chosenDoctorAndPatientOpenTheChatAndTheDoctorsMessageShows() throws Exception {
        openChat(0);
        assertEquals(MedicalInquiryAct.class, device.top().getClass());
        List<String> sent = InquiryApi.received();
        // The newest frame is the join: action "init" with doctor 11, patient 1 and user 1001.
        JSONObject join = JSON.parseObject(sent.get(sent.size() - 1));
        assertEquals("init", join.getString("action"));
        assertEquals("11", join.getString("doctor_id"));
        assertEquals("1", join.getString("patient_id"));
        assertEquals("1001", join.getString("uid"));
        assertEquals("李明", ((TextView) device.find("tv_doctor")).getText().toString());
        assertEquals("张伟", ((TextView) device.find("tv_user")).getText().toString());
        assertNotNull(((ImageView) device.find("iv_code")).getDrawable());    // the phone's QR
        device.server.phone("inquiry", "{\"text\":\"您好，请描述症状\"}");
        device.settle();
        assertTrue(chat(), chat().contains("tv_content: 您好，请描述症状"));
    }

    @Test
    public void pingGetsNoAnswerAndAReconnectSeesWhatWasMissedOnce() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on `clock`. The `finally` clears the hook, so
        // later tests do not run on a frozen clock.
        rx.plugins.RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            openChat(0);
            device.server.phone("inquiry", "{\"text\":\"第一条\"}");
            device.settle();
            // Thirty seconds fire the heartbeat, whose frame is the bare "ping"; no answer comes
            // back, and none is needed.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            device.settle();
            List<String> sent = InquiryApi.received();
            assertEquals("ping", sent.get(sent.size() - 1));
            InquiryApi.close();                                 // the connection drops
            device.settle();
            // This message is sent while the socket is down, so the app can only see it after
            // reconnecting.
            device.server.phone("inquiry", "{\"text\":\"第二条\"}");
            clock.advanceTimeBy(30, TimeUnit.SECONDS);          // the heartbeat reconnects
            device.settle();
            sent = InquiryApi.received();
            JSONObject rejoin = JSON.parseObject(sent.get(sent.size() - 1));
            // The rejoin frame has an empty action and names dialog 1, continuing the chat instead
            // of starting a new one.
            assertEquals("", rejoin.getString("action"));
            assertEquals("1", rejoin.getString("dialog_id"));
            String chat = chat();
            // The first message appears exactly once, since its first and last positions match,
            // and the second is present. The reconnect adds what was missed without repeating what
            // was already shown.
            assertTrue(chat, chat.indexOf("第一条") >= 0 && chat.indexOf("第一条") == chat.lastIndexOf("第一条") && chat.contains("第二条"));
        } finally {
            rx.plugins.RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void messageOfAnotherOrderStaysOutOfTheChat() throws Exception {
        openChat(0);
        // The user id from the join frame selects that user's order list on the server.
        String first = JSON.parseObject(InquiryApi.received().get(InquiryApi.received().size() - 1)).getString("uid");
        device.key(KeyEvent.KEYCODE_BACK);
        device.key(KeyEvent.KEYCODE_BACK);
        device.action("OPEN_INQUIRY_SELECT_DOCTOR", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);                 // another doctor: a new order
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        com.alibaba.fastjson.JSONArray orders = device.server.list(first, "inquiries");
        // `size() - 2` is the order before the newest, which belongs to the first chat.
        String older = orders.getJSONObject(orders.size() - 2).getJSONObject("order_info").getString("order_code");
        device.server.phone("inquiry", "{\"order_code\":\"" + older + "\",\"text\":\"给另一单\"}");
        device.settle();
        // A message tagged with the older order's code stays out of the open chat, which now
        // belongs to a different doctor.
        assertTrue(!chat().contains("给另一单"));
        assertTrue(!"李明".equals(((TextView) device.find("tv_doctor")).getText().toString()));
    }

    @Test
    public void inquiryPushShowsTheNoticeAndItsButtonOpensTheChat() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1001");
        push("{\"order_code\":\"WZ9\",\"message_name\":\"李明医生回复了您\",\"message_head_pic\":\"\",\"time\":\"10:00\"}");
        assertEquals(MedicalInquiryDialogAct.class, device.top().getClass());
        assertEquals("李明医生回复了您", ((TextView) device.find("tv_doctor_info")).getText().toString());
        device.click("tv_see");
        assertEquals(MedicalInquiryAct.class, device.top().getClass());
    }

    /**
     * Builds the intent JPush delivers for a custom message, with the JSON under its extra, and
     * calls the receiver directly.
     */
    private static void push(String json) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.EXTRA", json);
        new JPushReceiver().onReceive(org.robolectric.RuntimeEnvironment.getApplication(), intent);
        device.settle();
    }
}
