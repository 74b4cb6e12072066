/*
 * Drives the user centre through the Device host. A logged-in viewer opens it by action, and the
 * test reads its texts by view id. It then walks the focus down with remote keys to the logout
 * entry, confirms in the dialog, and checks the server call and the logged-out state. A second
 * viewer with no balance or history checks the zero balance and the history screen's empty text.
 * Every action, key and click goes through Device, which settles the app before returning.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;

import cn.norrerix.ott.app.ui.user.HistoryCollectActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.app.ui.user.UserCenterActivity;
import cn.norrerix.ott.lib.login.AccountManager;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user centre shows the user, the balance and the server's tiles; its bottom row logs out. */
public class UserCenterTest extends AppTest {

    @Test
    public void centreShowsUserBalanceAndTilesAndLogsOut() {
        device.login("1001");
        device.action("OPEN_USER_CENTER", "", "");
        assertEquals("用户名: 张伟", text("tv_name"));
        assertEquals("账户余额: ¥12.50", text("tv_balance"));
        String screen = Device.texts(device.top().getWindow().getDecorView()).toString();
        assertTrue(screen, screen.contains("健康数据") && screen.contains("血糖") && screen.contains("医院挂号"));
        // Presses down until the focused view is the logout entry, with at most eight presses so a
        // changed layout fails the assertions below instead of looping forever; focused() reads
        // the front window, a dialog if one shows.
        for (int i = 0; i < 8 && device.focused().getId() != cn.bangtv.ott.R.id.tv_logout; i++) {
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);  // the logout dialog
        // Drains the call log up to here, so the next newCalls holds only what the exit button
        // sends.
        device.newCalls();
        device.click("btn_exit");
        assertTrue(device.newCalls().contains("user/user/logoutnew {} uid 1001"));
        assertFalse(AccountManager.isLogin());
        assertFalse(device.top() instanceof UserCenterActivity);
        // With the viewer now logged out, the same action lands on the QR-code login screen.
        device.action("OPEN_USER_CENTER", "", "");             // need_login again
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
    }

    @Test
    public void userWithoutBalanceOrHistory() {
        device.login("1002");
        device.action("OPEN_USER_CENTER", "", "");
        assertEquals("账户余额: ¥0.00", text("tv_balance"));
        device.click("btn_history");
        assertEquals(HistoryCollectActivity.class, device.top().getClass());
        assertEquals("您还没有观看记录", text("tv_empty"));
    }

    /**
     * Looks the id up through Device.find, which searches showing dialogs first, top one first,
     * then the front activity, and throws if neither has it.
     */
    static String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
