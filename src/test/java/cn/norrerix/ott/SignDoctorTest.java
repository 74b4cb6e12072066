/*
 * Checks that the signed-doctor entry opens a screen chosen by login and sign state, and that a
 * consultation request reaches the server with the signed doctor's id. Signing happens from the
 * phone side through device.server.phone. Reopening the entry then shows the signed doctor's
 * details. The call log is emptied before a click, so the following check sees only that click's
 * requests.
 */
package cn.norrerix.ott;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import cn.norrerix.ott.app.ui.user.MySignDoctorActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.app.ui.user.UnSignDoctorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My signed doctor (the sign state picks the screen) and a consultation request. */
public class SignDoctorTest extends AppTest {

    private static String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void afterSigningOnThePhoneMySignedDoctorShowsAndTheRequestReachesTheServer() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        device.login("1002");
        device.action("OPEN_USER_MY_SIGN_DOCTOR", "", "");
        // User 1002 is not signed yet, so the unsigned screen appears first.
        assertEquals(UnSignDoctorActivity.class, device.top().getClass());
        // The doctorId sent here, 101, reappears later as the did of the consultation request.
        device.server.phone("sign-doctor", "{\"uid\":\"1002\",\"doctorId\":\"101\"}");
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        device.action("OPEN_USER_MY_SIGN_DOCTOR", "", "");
        assertEquals(MySignDoctorActivity.class, device.top().getClass());
        assertEquals("王建国", text("tv_name"));
        assertEquals("主任医师  |  全科", text("tv_doctor"));
        assertEquals("建外社区卫生服务中心", text("tv_hospital"));
        device.newCalls();
        device.click("tv_sign");
        assertTrue(device.newCalls().contains("user/video-call/subscribe-doctor {\"did\":\"101\"} uid 1002"));
        assertTrue(device.screen().contains("预约进度"));
        device.click("tv_ok");                     // closing the progress re-reads the list
        assertTrue(device.newCalls().contains("user/video-call/sign-doctor {} uid 1002"));
        assertTrue(device.screen(), device.screen().contains("tv_video_date: 等待医生确认"));
        device.click("tv_sign");                   // one waiting request at a time: the server's msg
        assertTrue(device.newToasts().contains("已发起咨询，请等待医生确认"));
        // The refusal for a second waiting request shows only a toast and opens no dialog.
        assertTrue(device.dialogs().isEmpty());
    }

    @Test
    public void signStatePicksTheScreenAndLoginComesFirst() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_USER_MY_SIGN_DOCTOR", "", "");
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        // For a guest the entry goes to login without asking the server for the sign state.
        assertTrue(device.newCalls().stream().noneMatch(c -> c.contains("sign-doctor")));
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        device.login("1001");
        device.action("OPEN_USER_MY_SIGN_DOCTOR", "", "");
        assertEquals(UnSignDoctorActivity.class, device.top().getClass());
        assertNotNull(((ImageView) device.find("iv_qr")).getDrawable());     // the sign-up QR
    }
}
