/*
 * Checks that routes marked as needing login open the QR login screen, and that the phone's scan
 * on the login socket signs the user in. Frames the phone sends are injected through
 * `device.server.phone` or `LoginApi.send`. Afterwards the test reads `AccountManager` and the
 * call log, whose lines end in " uid X" once a user is signed in. A frame with neither key, a
 * closed socket, and a user without a token all leave the user logged out. An operator channel
 * instead signs in with the token its auth service returns.
 */
package cn.norrerix.ott;

import org.junit.Test;

import java.util.List;

import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.app.ui.user.UserCenterActivity;
import cn.norrerix.ott.lib.login.AccountManager;
import stub.server.LoginApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A route that needs login opens the QR login screen; the phone's scan logs the user in. */
public class LoginTest extends AppTest {

    @Test
    public void phoneScanLogsInAndLaterCallsCarryTheUser() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_USER_CENTER", "", "");             // need_login: the gate
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        // The login screen opens the login socket as soon as it shows.
        assertTrue(device.newCalls().contains("socket /login/"));
        // The phone's frame names user 1001; the app signs in and returns to the page below the
        // gate.
        device.server.phone("login", "{\"uid\":1001}");
        device.settle();
        assertEquals(HomeActivity.class, device.top().getClass());
        assertEquals("张伟", AccountManager.getInstance().getCurrentUser().getUname());
        device.action("OPEN_USER_CENTER", "", "");
        assertEquals(UserCenterActivity.class, device.top().getClass());
        List<String> calls = device.newCalls();
        // Calls made after login carry the user, so at least one ends in " uid 1001".
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.endsWith(" uid 1001")));
    }

    @Test
    public void firstLoginOpensTheQuestionnaire() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_LOGIN", "", "");
        device.server.phone("login", "{\"uid\":2001,\"uname\":\"王芳\"}");
        device.settle();
        assertTrue(device.newCalls().contains("epg/ask/index {} uid 2001"));   // the questionnaire's call
    }

    @Test
    public void closedSocketOtherFramesAndUserWithoutTokenDoNotLogIn() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_LOGIN", "", "");
        LoginApi.send("{\"hello\":1}");                      // neither key: ignored
        LoginApi.close();                                       // closed: the last code stays shown
        device.settle();
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        device.action("OPEN_LOGIN", "", "");
        LoginApi.send("{\"uid\":1001,\"uname\":\"张伟\"}");    // a user without a token
        device.settle();
        // A user without a token is not signed in, so the gated route still leads to login.
        assertFalse(AccountManager.isLogin());
        device.action("OPEN_USER_CENTER", "", "");
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
    }

    @Test
    public void operatorChannelSignsInWithTheOperatorsToken() {
        // Switches to the operator channel and installs an auth service that answers "op-7731".
        // The wait gives the gate time to exchange that token through `login-third`.
        cn.norrerix.ott.lib.config.Configurator.getInstance().withChannel("jiangsu_mobile");
        stub.host.OperatorAuth.install("op-7731");
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_USER_CENTER", "", "");             // the gate asks the operator's service
        device.waitFor(1500);
        assertTrue(device.newCalls().contains("user/user/login-third {\"ext\":\"\",\"token\":\"op-7731\"}"));
        assertTrue(AccountManager.isLogin());
    }
}
