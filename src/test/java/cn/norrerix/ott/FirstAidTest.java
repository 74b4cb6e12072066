/*
 * Covers the first-aid screen. On the first start the user must set an aid address, which is
 * entered in address management with MemberTest's fill and row helpers and AppTest's wheel picker.
 * After the tip the screen closes and the account's aid flag is set, with no aid call sent. Once
 * the flag is set, a later visit sends the aid call to the server, which records one entry. A
 * guest is sent to QR login first. A user whose login carries the aid flag but who has no aid
 * address gets a failure toast.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;

import org.junit.Test;

import cn.norrerix.ott.app.ui.firstaid.activity.FirstAidActivity;
import cn.norrerix.ott.app.ui.user.AddressManagementActivity;
import cn.norrerix.ott.lib.login.AccountManager;

import static cn.norrerix.ott.MemberTest.fill;
import static cn.norrerix.ott.MemberTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** First aid; the first time the user sets an aid address, then the call goes to the server. */
public class FirstAidTest extends AppTest {

    @Test
    public void aidAddressFirstThenTheCallIsSent() throws Exception {
        device.login("1002");
        device.action("OPEN_FIRST_AID", "", "");
        assertEquals(FirstAidActivity.class, device.top().getClass());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // 开始: choose the aid address
        assertEquals(AddressManagementActivity.class, device.top().getClass());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // the add card
        fill("eiv_name", "李娜");
        fill("eiv_phone", "13500005005");
        fill("eiv_detail_address", "南京路1号");
        // Opens the area picker; each of the three pick calls chooses one wheel index in the
        // frontmost picker and submits.
        row("eiv_area");
        pick(1);
        pick(0);
        pick(0);
        // Checking cb_set_aid makes the new address the aid address.
        device.click("cb_set_aid");
        device.click("tv_complete");
        device.key(KeyEvent.KEYCODE_BACK);                          // back to first aid: the tip, then done
        assertEquals(FirstAidActivity.class, device.top().getClass());
        device.waitFor(4500);
        // top may be null once every activity has finished, so it is mapped to null before the
        // class is compared.
        assertNotEquals(FirstAidActivity.class, device.top() == null ? null : device.top().getClass());
        assertTrue(AccountManager.getInstance().getCurrentUser().getIsAidStart());
        // The first start only sets the address and the flag; no aid request is sent yet.
        assertTrue(device.newCalls().stream().noneMatch(c -> c.startsWith("user/aid/index")));

        device.action("OPEN_FIRST_AID", "", "");                    // started: the call goes out after the tip
        device.waitFor(4500);
        assertTrue(device.newCalls().contains("user/aid/index {} uid 1002"));
        // The server records exactly one aid entry for user 1002.
        assertEquals(1, device.server.list("1002", "aids").size());
        device.waitFor(4500);
        assertNotEquals(FirstAidActivity.class, device.top() == null ? null : device.top().getClass());
    }

    @Test
    public void callWithoutAnAidAddressFailsAndGuestMustLogIn() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_FIRST_AID", "", "");
        assertEquals(cn.norrerix.ott.app.ui.user.QrCodeLoginActivity.class, device.top().getClass());
        // The pushed login carries aid 1, so first aid starts straight away, but the user has no
        // aid address.
        device.server.phone("login", "{\"uid\":1001,\"aid\":1}");  // started before, no aid address
        device.settle();
        device.action("OPEN_FIRST_AID", "", "");
        device.waitFor(4500);
        assertTrue(device.newToasts().contains("呼叫急救失败"));
        assertFalse(device.top() instanceof FirstAidActivity);
        assertTrue(device.server.list("1001", "aids").isEmpty());
    }
}
