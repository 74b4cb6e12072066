/*
 * Walks shop purchases with D-pad keys and clicks, setting up and checking state through the
 * server's per-user lists (addresses, recharges, orders). buyFirstProduct goes from the product
 * list to the buy button. Where it lands depends on login state, balance and address: the recharge
 * screen, a QR step, the login screen or the order form. recharge picks an amount, marks the
 * newest recharge order paid on the server with ShopApi.markPaid and posts the payState message
 * the app listens for. That updates the balance the same way a completed payment does. Balances
 * are checked as exact strings, so each test's arithmetic depends on the user's starting data.
 */
package cn.norrerix.ott;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.app.ui.user.UserRechargeAct;
import cn.norrerix.ott.app.ui.web.H5WebActivity;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.market.ui.activity.MarketDetailAct;
import cn.norrerix.ott.market.ui.activity.MarketOrderDetailAct;
import cn.norrerix.ott.market.ui.activity.MarketOrderInfoAct;
import cn.norrerix.ott.market.ui.activity.MarketOrderListAct;
import cn.norrerix.ott.market.ui.activity.MarketPaySuccessAct;
import stub.server.ShopApi;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying in the shop, recharging the balance on the way, the orders. */
public class ShopTest extends AppTest {

    /**
     * Reads the current text of the view that device.find returns for the id. That view must be a
     * TextView.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The product detail of the first product (电子血压计 ￥199.00, postage 10), then its buy button. */
    private void buyFirstProduct() {
        // The key sequence relies on the focus order of the list and detail layouts. Changing
        // either layout can change which product or button is reached.
        device.action("OPEN_PRODUCT_LIST", "", "");
        device.key(KEYCODE_DPAD_RIGHT);
        device.key(KEYCODE_DPAD_CENTER);
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_CENTER);
    }

    /** Recharges with the amount at INDEX on the recharge screen; the test's billing pays the order. */
    private void recharge(String uid, int index) {
        // Index counts RIGHT presses from the first amount, so index 0 takes the first. Index 2
        // takes the third amount, which the first test checks is 300元.
        for (int i = 0; i < index; i++) {
            device.key(KEYCODE_DPAD_RIGHT);
        }
        device.key(KEYCODE_DPAD_CENTER);
        // The newest recharge order is the last element of the user's list. It must still be
        // unpaid (pay_status 0) before markPaid changes it.
        JSONObject order = device.server.list(uid, "recharges").getJSONObject(device.server.list(uid, "recharges").size() - 1);
        assertEquals(0, order.getIntValue("pay_status"));
        ShopApi.markPaid(device.server, uid, order.getString("order_code"));
        LiveDataBus.get().with("payState").postValue("{\"payState\":1}");   // the push that follows a payment
        // Settling lets the posted payState reach its observers and the screen refresh before
        // callers assert.
        device.settle();
    }

    @Test
    public void rechargedBalanceBuysAndTheOrderIsTracked() throws Exception {
        // Clearing the stored addresses makes the buy flow stop at the address QR later on.
        device.server.list("1001", "addresses").clear();      // a user with no address yet
        device.login("1001");
        buyFirstProduct();                                     // no balance: the recharge screen
        assertEquals(UserRechargeAct.class, device.top().getClass());
        // The starting balance of 12.50 comes from the server's data for user 1001. After the 300
        // recharge it reads 312.50.
        assertEquals("12.50", text("tv_balance"));
        assertEquals("300元", ((TextView) ((android.view.ViewGroup) device.find("recv_money")).getChildAt(2)).getText().toString());
        recharge("1001", 2);
        assertTrue(device.newToasts().contains("充值成功"));
        assertEquals("312.50", text("tv_balance"));
        device.key(KEYCODE_BACK);
        device.key(KEYCODE_DPAD_CENTER);                       // no address yet: its QR
        assertEquals(MarketDetailAct.class, device.top().getClass());
        assertTrue(device.newCalls().toString().contains("user/user/check"));
        // The phone side submits an address for 1001. The next CENTER then moves past the QR to
        // the order form.
        device.server.phone("address", "{\"uid\":1001,\"name\":\"张伟\",\"phone\":\"13800000000\",\"address\":\"北京市朝阳区1号\"}");
        device.key(KEYCODE_DPAD_CENTER);
        assertEquals(MarketOrderInfoAct.class, device.top().getClass());
        // The total is the price plus postage: 199.00 + 10 = 209.00.
        assertEquals("¥209.00", text("order_list_tv09"));
        device.click("commit_order_bt");
        assertEquals(MarketPaySuccessAct.class, device.top().getClass());
        assertEquals("￥ 209.00", text("tv_money"));
        String code = text("tv_order_num");
        device.click("tv_see_detail");
        assertEquals(MarketOrderDetailAct.class, device.top().getClass());
        assertEquals("订单编号 : " + code, text("tv_order_num"));
        assertEquals("已支付", text("tv_state"));
        device.click("tv_see_list");
        assertEquals(MarketOrderListAct.class, device.top().getClass());
        assertEquals("电子血压计", text("tv_product"));
        device.action("OPEN_RECHARGE_CENTER", "", "");
        // The balance after paying: 312.50 − 209.00 = 103.50.
        assertEquals("103.50", text("tv_balance"));
    }

    @Test
    public void earlierOrdersAreListedAndOpenTheirDetail() {
        device.login("1001");
        device.action("OPEN_ORDER_LIST", "", "");
        assertTrue(ScienceTest.screen(), ScienceTest.screen().contains("无糖燕麦片") && ScienceTest.screen().contains("血糖仪套装"));
        android.view.ViewGroup rows = (android.view.ViewGroup) device.find("recv_content");
        // The rows are ordered newest first, so the last child is the earliest order.
        rows.getChildAt(rows.getChildCount() - 1).performClick();   // the earliest order
        device.settle();
        assertEquals(MarketOrderDetailAct.class, device.top().getClass());
        assertEquals("血糖仪套装", text("tv_product_name"));
        assertEquals("已支付", text("tv_state"));
        assertEquals("订单状态 : 已签收", text("tv_order_state"));
    }

    @Test
    public void postageBeyondTheBalanceIsRefusedAndAGuestMustLogIn() throws Exception {
        device.action("OPEN_HOME_PAGE", "", "");
        buyFirstProduct();
        // A guest who presses buy is sent to the QR login, and completing it from the phone below
        // signs in uid 1002.
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.server.phone("login", "{\"uid\":1002}");
        device.settle();
        device.server.phone("address", "{\"uid\":1002,\"name\":\"李娜\",\"phone\":\"13900000000\",\"address\":\"上海市1号\"}");
        device.action("OPEN_RECHARGE_CENTER", "", "");
        recharge("1002", 1);
        recharge("1002", 0);                                   // 200: the price, not the postage
        buyFirstProduct();
        // After the two recharges the balance covers the 199 price but not the 209 total.
        // Committing shows the insufficient-balance toast, the order form stays on top and no
        // order is stored.
        device.click("commit_order_bt");
        assertEquals(MarketOrderInfoAct.class, device.top().getClass());
        assertTrue(device.newToasts().contains("余额不足"));
        assertTrue(device.server.list("1002", "orders").isEmpty());
    }

    @Test
    public void channelDecidesHowARechargeIsPaid() {
        device.login("1001");
        // The xiaomi channel sends the recharge through the "mi" pay type, whose result here is an
        // unfinished payment.
        cn.norrerix.ott.lib.config.Configurator.getInstance().withChannel("xiaomi");
        device.action("OPEN_RECHARGE_CENTER", "", "");
        device.key(KEYCODE_DPAD_CENTER);                       // Xiaomi's pay: not paid
        assertTrue(device.newToasts().contains("支付未完成"));
        assertTrue(device.newCalls().toString().contains("{\"gid\":\"g1\",\"type\":\"mi\"}"));
        cn.norrerix.ott.lib.config.Configurator.getInstance().withChannel("jiangsu_mobile");
        // The header map is changed in place. put returns the previous agentvendorid, which is
        // restored after the key so later requests and tests keep the original header.
        java.util.Map<String, String> headers = cn.norrerix.ott.lib.config.NetManager.getInstance().getRequestHeader();
        String channel = headers.put("agentvendorid", "jiangsu_mobile");
        device.key(KEYCODE_DPAD_CENTER);                       // the operator's pay page
        headers.put("agentvendorid", channel);
        assertEquals(H5WebActivity.class, device.top().getClass());
    }
}
