/*
 * Covers video calls between family members, with the test server playing the other phone.
 * device.server.phone posts a call or a call state from that side. The app's own server calls,
 * read through newCalls, carry the channel name, which the tests pick out with a regex. Outgoing
 * calls go from the family list to the chat screen and then to a running call, a QR invite, a busy
 * toast or a refusal. Incoming calls ring the wait screen and are answered with the confirm key or
 * ended there.
 */
package cn.norrerix.ott;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.norrerix.ott.app.ui.user.FamilyVideoListActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.rtc.ui.VideoCallWaitActivity;
import cn.norrerix.ott.rtc.ui.VideoChatViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Calling a family member by video, answering a call. */
public class VideoCallTest extends AppTest {

    /**
     * Opens the family list, drains the call log, then clicks the row at this position, so the
     * next newCalls holds only what the call sent.
     */
    private void callMember(int position) {
        device.action("OPEN_USER_FAMILY_VIDEO_LIST", "", "");
        device.newCalls();
        ((android.view.ViewGroup) device.find("recv_family_list")).getChildAt(position).performClick();
        // performClick bypasses Device.click, so the settle is made here to let the started
        // activity and its network calls finish.
        device.settle();
    }

    /**
     * Joins the calls into one string and takes the first "channel":"chN" value; a state call with
     * "channel":"ch7" gives ch7, and when none has one the failed assertion shows all calls.
     */
    private static String channel(List<String> calls) {
        Matcher m = Pattern.compile("\"channel\":\"(ch\\d+)\"").matcher(calls.toString());
        assertTrue(calls.toString(), m.find());
        return m.group(1);
    }

    @Test
    public void callingAMemberJoinsTheChannelAndTheAnswerStartsTheCall() throws Exception {
        device.login("1001");
        callMember(0);                                          // 李娜
        assertEquals(VideoChatViewActivity.class, device.top().getClass());
        List<String> calls = device.newCalls();
        // The token request names the member being called; the state call that follows reports
        // state 4 with the channel the app joined.
        assertTrue(calls.contains("user/video-call/token {\"callid\":\"1002\",\"type\":\"1\"} uid 1001"));
        String channel = channel(calls);
        assertTrue(calls.contains("user/video-call/state {\"callid\":\"1002\",\"channel\":\"" + channel + "\",\"state\":\"4\"} uid 1001"));
        assertEquals(View.VISIBLE, device.find("cl_wait_view_rtc").getVisibility());
        // The callee sends state 1 on this channel; after it the wait view hides and the timer
        // runs, so after waitFor(2000) it reads 00:02.
        device.server.phone("call-state", "{\"channel\":\"" + channel + "\",\"state\":\"1\"}");
        device.waitFor(2000);                                   // the member joins: the call runs
        assertEquals(View.GONE, device.find("cl_wait_view_rtc").getVisibility());
        assertEquals("00:02", ((TextView) device.find("tv_duration_rtc")).getText().toString());
        device.click("iv_end_call_rtc");
        assertEquals(FamilyVideoListActivity.class, device.top().getClass());
    }

    @Test
    public void aMemberWithoutTheAppIsInvitedWithAQrCode() throws Exception {
        device.login("1001");
        callMember(2);                                          // 王芳, state 0
        assertEquals(FamilyVideoListActivity.class, device.top().getClass());
        assertEquals("邀请开通亲情互动", ((TextView) device.dialogs().get(0).findViewById(cn.bangtv.ott.R.id.tv_title)).getText().toString());
    }

    @Test
    public void busyAndRefusedCallsEndOnTheList() throws Exception {
        device.login("1001");
        // A call from 1003 to 2002 is started first, so when this viewer dials row 1 the app stays
        // on the list with the busy toast.
        device.server.phone("call", "{\"uid\":\"1003\",\"to\":\"2002\"}");   // 张强 is on another call
        callMember(1);
        assertEquals(FamilyVideoListActivity.class, device.top().getClass());
        assertTrue(device.newToasts().contains("对方正在忙碌中，请稍后再拨"));
        callMember(0);
        // State 2 on the new call's channel ends it with the refusal toast, back on the list.
        device.server.phone("call-state", "{\"channel\":\"" + channel(device.newCalls()) + "\",\"state\":\"2\"}");
        device.settle();
        assertTrue(device.newToasts().contains("对方拒绝了您的视频请求"));
        assertEquals(FamilyVideoListActivity.class, device.top().getClass());
    }

    @Test
    public void incomingCallRingsAndIsAnsweredOrRefused() throws Exception {
        device.login("1001");
        // Logs out without leaving the screen, so the incoming call below finds no signed-in
        // viewer.
        cn.norrerix.ott.lib.login.AccountManager.getInstance().logOut();
        // phone returns the call it made, a JSONObject carrying channel_name, which the next line
        // uses to end that call with state 3 before the viewer logs in again.
        Object ring = device.server.phone("call", "{\"uid\":\"1004\",\"to\":\"1001\"}");   // a logged-out TV: login instead
        device.settle();
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.server.phone("call-state", "{\"channel\":\"" + ((com.alibaba.fastjson.JSONObject) ring).getString("channel_name") + "\",\"state\":\"3\"}");
        device.login("1001");
        device.server.phone("call", "{\"uid\":\"1002\",\"to\":\"1001\"}");
        device.settle();
        assertEquals(VideoCallWaitActivity.class, device.top().getClass());
        assertEquals("李娜", ((TextView) device.find("tv_remote_name_rtc")).getText().toString());
        device.key(android.view.KeyEvent.KEYCODE_DPAD_CENTER);      // the first confirm press answers
        String channel = channel(device.newCalls());
        assertEquals(VideoChatViewActivity.class, device.top().getClass());
        // Unlike the outgoing test, no state is posted from the caller's side before the timer is
        // read.
        device.waitFor(1000);                                   // the caller is in the channel already
        assertEquals("00:01", ((TextView) device.find("tv_duration_rtc")).getText().toString());
        device.click("iv_end_call_rtc");
        // A second ring from the same member; ending it on the wait screen must send state 2 for a
        // channel other than the answered one, which the final assertion checks.
        device.server.phone("call", "{\"uid\":\"1002\",\"to\":\"1001\"}");
        device.settle();
        device.click("iv_end_call_wait_rtc");
        List<String> calls = device.newCalls();
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("user/video-call/state {\"callid\":\"1002\"")
                && c.contains("\"state\":\"2\"") && !c.contains(channel)));
    }
}
