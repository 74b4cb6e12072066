/*
 * Walks door-to-door ordering from the service menu through detail, content choice, date and time
 * to order confirmation, then checks the order the server records and which dialog the confirm
 * screen shows. ORDER is a ready-made order passed as actionParam, so confirm() opens the confirm
 * screen directly without going through the choices. Tests change the per-user server lists
 * (recharges, addresses, members) between clicks to steer payment and validation. last reads the
 * newest order, and dialog returns a fragment only while it is showing, so assertNotNull on it
 * means the dialog is visible.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import cn.norrerix.ott.app.ui.dialog.QrCodeRechargeDialog;
import cn.norrerix.ott.app.ui.dtdservice.activity.ChooseServiceContentActivity;
import cn.norrerix.ott.app.ui.dtdservice.activity.DtdOrderConfirmActivity;
import cn.norrerix.ott.app.ui.dtdservice.activity.DtdServiceDetailActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import org.robolectric.RuntimeEnvironment;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Door-to-door care: services, detail, items, date and time, address and person, the order. */
public class DoorToDoorTest extends AppTest {

    /**
     * totalPrice 190.0 is the sum of the two items, 150 + 40, each with count 1.
     */
    private static final String ORDER = "{\"dtdId\":\"32\",\"dateTime\":\"20300101-09:00\",\"totalPrice\":\"190.0\",\"dtdSubInfoList\":"
            + "[{\"id\":\"321\",\"name\":\"导尿\",\"price\":\"150\",\"count\":\"1\"},{\"id\":\"322\",\"name\":\"导尿包\",\"price\":\"40\",\"count\":\"1\"}]}";

    @Test
    public void chosenServiceIsOrderedAndUnpaidShowsTheRechargeQr() {
        device.action("OPEN_DOOR_TO_DOOR_SERVICE", "", "");
        device.key(KEYCODE_DPAD_DOWN);             // the menu
        device.key(KEYCODE_DPAD_RIGHT);            // 上门换药
        device.key(KEYCODE_DPAD_CENTER);
        assertEquals(DtdServiceDetailActivity.class, device.top().getClass());
        // For a guest, choosing from the detail screen leads to QR login; after back and
        // device.login, the same key opens content choice.
        device.key(KEYCODE_DPAD_CENTER);           // choosing needs login
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.key(KEYCODE_BACK);
        device.login("1001");
        device.key(KEYCODE_DPAD_CENTER);
        assertEquals(ChooseServiceContentActivity.class, device.top().getClass());
        assertEquals("150.5", text("tv_price"));
        device.key(KEYCODE_DPAD_RIGHT);            // 拆线
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_CENTER);           // the time dialog
        device.key(KEYCODE_DPAD_DOWN);             // the second day
        device.key(KEYCODE_DPAD_RIGHT);
        device.key(KEYCODE_DPAD_DOWN);             // 18:00
        device.key(KEYCODE_DPAD_CENTER);
        // Only the time part of the chosen slot is checked, because the date shown depends on the
        // current day.
        assertTrue(device.screen().contains("日 18:00"));
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_CENTER);
        assertEquals(DtdOrderConfirmActivity.class, device.top().getClass());
        assertEquals("¥110.5", text("tv_total_money"));
        device.key(KEYCODE_DPAD_RIGHT);            // the members
        device.key(KEYCODE_DPAD_DOWN);             // 父亲
        device.key(KEYCODE_DPAD_RIGHT);
        // The pending calls are cleared here, so the next check sees only the submit's add call.
        device.newCalls();
        device.key(KEYCODE_DPAD_CENTER);           // submit
        // The add call must carry the chosen service, material, goods, address and member ids.
        assertTrue(device.newCalls().contains("user/ordersmain/add {\"service_id\":\"312\",\"address_id\":\"1\",\"goods_id\":\"31\","
                + "\"material_id\":\"313\",\"member_ship_id\":\"2\"} uid 1001"));
        JSONObject order = last("1001");
        assertEquals("dtd", order.getString("type"));
        assertEquals(110.5, order.getDoubleValue("money"), 0);
        assertFalse(order.getBooleanValue("paid"));
        // %3A is the URL-encoded colon, so the recharge link must embed "recharge:" followed by
        // the new order's code.
        assertTrue(((QrCodeRechargeDialog) dialog("qrCodeRechargeDialog")).getArguments()
                .getString(QrCodeRechargeDialog.KEY_URL).contains("recharge%3A" + order.getString("order_code")));
    }

    @Test
    public void creditedBalancePaysTheOrderOnceAndShowsSuccess() {
        device.login("1001");
        confirm();
        device.click("commit_order_bt");           // balance 0: unpaid, the recharge QR
        assertNotNull(dialog("qrCodeRechargeDialog"));
        device.key(KEYCODE_BACK);
        // A paid recharge of 200 is enough to cover ORDER's 190.0 total.
        device.server.list("1001", "recharges").add(JSON.parseObject("{\"price\":200,\"pay_status\":1}"));
        device.click("commit_order_bt");           // now paid from the balance
        assertNotNull(dialog("subscribeSucDialog"));
        assertTrue(last("1001").getBooleanValue("paid"));
        device.key(KEYCODE_BACK);
        device.newCalls();
        // The order is already booked, so a third submit only toasts and makes no new add call.
        device.click("commit_order_bt");           // booked: no second order
        assertEquals("[不可以重复预约~]", device.newToasts().toString());
        assertTrue(device.newCalls().stream().noneMatch(c -> c.contains("ordersmain/add")));
    }

    /**
     * The checks run in a fixed order of address, then member, then order data, and each missing
     * piece stops the submit with its own toast.
     */
    @Test
    public void submitNeedsAnAddressAMemberAndTheOrder() {
        device.server.list("1002", "addresses").clear();      // a user with no address and no member
        device.login("1002");
        confirm();
        device.newToasts();
        device.click("commit_order_bt");
        assertEquals("[没有发现地址信息，前往个人中心完善~]", device.newToasts().toString());
        device.server.list("1002", "addresses").add(JSON.parseObject("{\"id\":\"7\",\"name\":\"李娜\",\"phone\":\"1\","
                + "\"province_name\":\"上海市\",\"city_name\":\"上海市\",\"district_name\":\"静安区\",\"address\":\"南京西路1号\"}"));
        // The confirm screen is reopened so that it loads the address just added.
        device.key(KEYCODE_BACK);
        confirm();
        device.click("commit_order_bt");
        assertEquals("[没有发现成员信息，前往个人中心完善~]", device.newToasts().toString());
        device.server.list("1002", "members").add(JSON.parseObject("{\"id\":\"8\",\"relation_name\":\"本人\"}"));
        device.key(KEYCODE_BACK);
        // The intent has no actionParam, so the screen has no order to submit.
        device.launch(new Intent(RuntimeEnvironment.getApplication(), DtdOrderConfirmActivity.class));   // no order data
        device.newCalls();
        device.click("commit_order_bt");
        assertEquals("[没有发现订单信息~]", device.newToasts().toString());
        // The missing order must be caught before any request is made, and the server must hold no
        // order.
        assertTrue(device.newCalls().isEmpty());
        assertTrue(device.server.list("1002", "orders").isEmpty());
    }

    /**
     * Service 999 does not exist on the server, so loading fails, a toast is shown, and the choice
     * screen closes.
     */
    @Test
    public void serviceContentThatFailsToLoadClosesWithAMessage() {
        device.login("1001");
        device.action("OPEN_CHOOSE_SERVICE_ITEM", "999", "");   // no such service
        assertEquals("[加载失败，请稍后重试]", device.newToasts().toString());
        assertFalse(device.top() instanceof ChooseServiceContentActivity);
    }

    private static void confirm() {
        device.launch(new Intent(RuntimeEnvironment.getApplication(), DtdOrderConfirmActivity.class).putExtra("actionParam", ORDER));
    }

    private static JSONObject last(String uid) {
        List<Object> orders = device.server.list(uid, "orders");
        return (JSONObject) orders.get(orders.size() - 1);
    }

    /**
     * Returns null when the fragment is missing or not visible, so a hidden dialog counts as
     * absent.
     */
    private static Fragment dialog(String tag) {
        Fragment f = ((FragmentActivity) device.top()).getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    private static String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
