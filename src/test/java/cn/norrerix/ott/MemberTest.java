/*
 * Covers the family-member hub, the member grid filled from the server, adding a member through
 * the form, and deleting one from the grid's MENU dialog. Grid cards carry their member as the
 * view tag, which `card` and `names` read to find a member on screen. `fill` and `row` drive the
 * form's edit rows; picker choices are zero-based positions, while the add request sends the
 * server's codes. The form checks run before any request, so a rejected form sends nothing.
 */
package cn.norrerix.ott;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import java.util.List;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthMemberInfo;
import cn.norrerix.ott.app.ui.pad.activity.AddFamilyMemberAct;
import cn.norrerix.ott.app.ui.user.MemberManagementActivity;
import cn.norrerix.ott.app.ui.user.view.EditItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The member hub, the member grid from the server, adding one through the form, deleting one. */
public class MemberTest extends AppTest {

    @Test
    public void memberAddedThroughTheFormShowsAndDeletedGoes() {
        device.login("1001");
        device.action("OPEN_MEMBER_MANAGER", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // 成员信息
        assertEquals(MemberManagementActivity.class, device.top().getClass());
        // User 1001's seeded members include 王秀英, whose card is used for the invite check.
        assertTrue(names().contains("王秀英"));
        card("王秀英").requestFocus();
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);                     // her invite: she has no app yet (state 0)
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Her invite opens a dialog titled 邀请开通亲情互动, which BACK closes before adding.
        assertEquals("邀请开通亲情互动", ((android.widget.TextView) device.dialogs().get(0).findViewById(R.id.tv_title)).getText().toString());
        device.key(KeyEvent.KEYCODE_BACK);
        ((RecyclerView) device.find("frv")).getChildAt(0).requestFocus();
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // the add card
        assertEquals(AddFamilyMemberAct.class, device.top().getClass());
        fill("eiv_name", "李明");
        fill("eiv_age", "16");
        fill("eiv_phone", "13700003003");
        fill("eiv_id_number", "110101200801011234");
        row("eiv_sex");
        pick(0);                                                    // 男
        row("eiv_relationship");
        pick(2);                                                    // 子女
        ((EditItemView) device.find("eiv_disease")).etText.requestFocus();
        // Focusing the disease field shows the disease grid, which must be visible before a
        // disease can be clicked.
        device.settle();
        RecyclerView diseases = (RecyclerView) device.find("frv_disease");
        assertEquals(View.VISIBLE, diseases.getVisibility());
        diseases.getChildAt(4).performClick();                     // 代谢: 糖尿病
        device.click("tv_complete");
        assertEquals(MemberManagementActivity.class, device.top().getClass());
        // Positions become codes in the request: sex position 0 sends "1", relationship position 2
        // sends "3", and disease grid child 4 sends "3".
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("user/member-ships/add-member ")
                && c.contains("\"sex\":\"1\"") && c.contains("\"relationship\":\"3\"") && c.contains("\"diseases\":\"3\"")));
        assertTrue(names().contains("李明"));
        card("李明").requestFocus();
        device.key(KeyEvent.KEYCODE_MENU);                          // 编辑 / 删除
        device.click("btn_delete_all");
        assertTrue(device.newToasts().contains("删除成功"));
        assertFalse(names().contains("李明"));
        // After adding and deleting, the server holds 2 members, so the added one is gone there as
        // well as on screen.
        assertEquals(2, device.server.list("1001", "members").size());
    }

    @Test
    public void formRefusesAnEmptyNameOrAWrongPhone() {
        device.login("1002");
        // This action's first Enter lands on the add form, as the last assertion confirms.
        device.action("OPEN_MEM_MANAGER", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        device.click("tv_complete");
        // An empty form toasts only the name prompt; the checks stop at the first failure.
        assertEquals("[请输入姓名]", device.newToasts().toString());
        fill("eiv_name", "赵敏");
        fill("eiv_age", "30");
        row("eiv_sex");
        pick(1);
        // "12345" fails the phone check, and neither rejection sends an add-member request.
        fill("eiv_phone", "12345");
        device.click("tv_complete");
        assertEquals("[请输入正确的电话号码]", device.newToasts().toString());
        assertFalse(device.newCalls().stream().anyMatch(c -> c.contains("add-member")));
        assertEquals(AddFamilyMemberAct.class, device.top().getClass());
    }

    @Test
    public void guestSeesOnlyTheAddCardAndDefaultHub() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_MEMBER_MANAGER", "", "");
        device.click("iv_member_info");
        // A guest's grid holds one item, the add card, which has no member for the MENU dialog.
        assertEquals(1, ((RecyclerView) device.find("frv")).getAdapter().getItemCount());
        device.key(KeyEvent.KEYCODE_MENU);                          // the add card has no member: no dialog
        assertTrue(device.dialogs().isEmpty());
    }

    /**
     * Sets the row's text directly, so no keyboard or focus is involved.
     */
    static void fill(String row, String text) {
        ((EditItemView) device.find(row)).setText(text);
    }

    /**
     * Clicking the row's `ll_root` opens its picker, and `settle` lets it show before a choice is
     * made.
     */
    static void row(String row) {
        device.find(row).findViewById(R.id.ll_root).performClick();
        device.settle();
    }

    /**
     * Scans only attached children and matches by the tag's member name; it returns null when no
     * such card is on screen.
     */
    private static View card(String name) {
        RecyclerView frv = (RecyclerView) device.find("frv");
        for (int i = 0; i < frv.getChildCount(); i++) {
            Object tag = frv.getChildAt(i).getTag();
            if (tag instanceof HealthMemberInfo.ListBean && name.equals(((HealthMemberInfo.ListBean) tag).getName())) {
                return frv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Collects the names from every attached card's tag; `String.valueOf` turns a null name into
     * "null".
     */
    private static List<String> names() {
        RecyclerView frv = (RecyclerView) device.find("frv");
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < frv.getChildCount(); i++) {
            out.add(String.valueOf(((HealthMemberInfo.ListBean) frv.getChildAt(i).getTag()).getName()));
        }
        return out;
    }
}
