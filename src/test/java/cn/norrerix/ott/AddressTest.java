/*
 * Drives the app through the device helper as a logged-in user and checks both what is on screen
 * and the calls recorded against the test server. The first test takes one address through its
 * whole life: added with the cascading area picker, edited from its card, then deleted from the
 * menu dialog. The second checks the order of the form's checks, that a province alone is
 * accepted, and that a delete the server refuses leaves the dialog open. fill and row come from
 * MemberTest; card and text here find a row of the address list and read a TextView inside it.
 */
package cn.norrerix.ott;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.ui.pad.activity.AddMemberAddressAct;
import cn.norrerix.ott.app.ui.user.AddressManagementActivity;
import cn.norrerix.ott.app.ui.user.view.EditItemView;

import static cn.norrerix.ott.MemberTest.fill;
import static cn.norrerix.ott.MemberTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Addresses listed, added with the province / city / district pickers, edited and deleted. */
public class AddressTest extends AppTest {

    @Test
    public void addressAddedEditedAndDeleted() {
        device.login("1001");
        device.action("OPEN_MEMBER_MANAGER", "", "");
        device.click("iv_address_info");
        assertEquals(AddressManagementActivity.class, device.top().getClass());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // the add card
        assertEquals(AddMemberAddressAct.class, device.top().getClass());
        fill("eiv_name", "王芳");
        fill("eiv_phone", "13600004004");
        fill("eiv_detail_address", "世纪大道100号");
        row("eiv_area");
        // These three choices are sent as ssq_ids 2_21_211 in the add call checked below.
        pick(1);                                                    // 上海
        pick(0);                                                    // 上海市
        pick(0);                                                    // 浦东新区: the last level
        // After the last level no picker dialog is left open, and the area row shows the three
        // names run together.
        assertTrue(device.dialogs().isEmpty());
        assertEquals("上海上海市浦东新区", ((EditItemView) device.find("eiv_area")).getText());
        device.click("cb_set_aid");
        device.click("tv_complete");
        assertEquals(AddressManagementActivity.class, device.top().getClass());
        // The add request must carry the area ids joined by underscores, and the one checkbox sets
        // both is_aid and is_default to 1.
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("user/address/add ")
                && c.contains("\"ssq_ids\":\"2_21_211\"") && c.contains("\"is_aid\":\"1\"") && c.contains("\"is_default\":\"1\"")));
        View card = card("王芳");
        assertEquals("上海   上海市   浦东新区", text(card, "tv_province"));
        // Index 0 of the server's list must read is_default 0 once the new default address has
        // been added.
        assertEquals("0", ((JSONObject) device.server.list("1001", "addresses").get(0)).getString("is_default"));   // one default

        card.performClick();                                        // the form with the address
        device.settle();
        assertEquals("13600004004", ((EditItemView) device.find("eiv_phone")).getText());
        fill("eiv_detail_address", "世纪大道200号");
        device.click("tv_complete");
        // The id 2 expected here is the one the server holds for the address added above.
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("user/address/edit ") && c.contains("\"id\":\"2\"")));
        // card is looked up again because the list is rebound after the edit, so the earlier View
        // may no longer show this address.
        assertEquals("世纪大道200号", text(card("王芳"), "tv_address"));

        card("王芳").requestFocus();
        device.key(KeyEvent.KEYCODE_MENU);                          // 编辑 / 删除
        device.click("btn_delete_all");
        assertTrue(device.newToasts().contains("删除成功"));
        assertNull(card("王芳"));
    }

    @Test
    public void formRefusesMissingFieldsAndServerRefusalKeepsTheAddress() {
        // Clearing first makes the address added below the only one, so index 0 in the later check
        // is that address.
        device.server.list("1002", "addresses").clear();      // a user with no address yet
        device.login("1002");
        device.action("OPEN_ADDRESS_MANAGER", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        device.click("tv_complete");
        // Only the first failing check is toasted: with every field empty, only the name message
        // appears.
        assertEquals("[姓名不能为空~]", device.newToasts().toString());
        fill("eiv_name", "李娜");
        fill("eiv_phone", "13500005005");
        fill("eiv_detail_address", "南京路1号");
        device.click("tv_complete");
        assertEquals("[还未选择区域~]", device.newToasts().toString());
        // Neither refused submit reached the server.
        assertTrue(device.newCalls().stream().noneMatch(c -> c.contains("address/add")));
        row("eiv_area");
        pick(1);
        device.key(KeyEvent.KEYCODE_BACK);                          // leaves the chain at the province
        device.click("tv_complete");                                // a province alone is enough
        assertEquals(AddressManagementActivity.class, device.top().getClass());
        // With the chain stopped after one level, ssq_ids holds just the province id, against
        // 2_21_211 when all three levels are chosen.
        assertEquals("2", ((JSONObject) device.server.list("1002", "addresses").get(0)).getString("ssq_ids"));

        card("李娜").requestFocus();
        device.key(KeyEvent.KEYCODE_MENU);
        // Cleared after the menu opens, so the client still shows the card while the server no
        // longer has the address.
        device.server.list("1002", "addresses").clear();            // gone on the server meanwhile
        device.click("btn_delete_all");
        assertTrue(device.newToasts().contains("删除失败"));
        // Still one dialog after the refusal: a failed delete does not close it.
        assertEquals(1, device.dialogs().size());                   // the dialog stays
    }

    /**
     * Resolves the view id by name at run time through Resources and reads the TextView's text.
     */
    private static String text(View card, String id) {
        return ((TextView) card.findViewById(card.getResources().getIdentifier(id, "id", card.getContext().getPackageName())))
                .getText().toString();
    }

    /**
     * Scans only the RecyclerView's attached children, so a row scrolled out of view gives null
     * like a missing one; each child's tag must be a HealthAddressInfo.ListBean, or the cast
     * fails.
     */
    private static View card(String name) {
        RecyclerView frv = (RecyclerView) device.find("frv");
        for (int i = 0; i < frv.getChildCount(); i++) {
            HealthAddressInfo.ListBean a = (HealthAddressInfo.ListBean) frv.getChildAt(i).getTag();
            if (name.equals(a.getName())) {
                return frv.getChildAt(i);
            }
        }
        // The delete checks rely on this null to show that the row is gone.
        return null;
    }
}
