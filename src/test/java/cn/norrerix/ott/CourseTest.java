/*
 * Drives the course program's screens through the shared device and its local server, checking
 * both what the screens show and the calls the server logs. Screens are opened by route actions or
 * by launching an activity class, and login happens when the server pushes a phone-side login
 * event to the open login screen. After each click, key or server change the test settles the
 * device so posted work runs before it asserts. The login helper reads newCalls once so that the
 * test's later checks see only calls made after login. until keeps settling in real time, because
 * payment polling and progress reports run on timers.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.norrerix.ott.course.interceptor.CourseInterceptor;
import cn.norrerix.ott.course.ui.CourseDetailActivity;
import cn.norrerix.ott.course.ui.CourseIndexActivity;
import cn.norrerix.ott.course.ui.CourseListActivity;
import cn.norrerix.ott.course.ui.CoursePayActivity;
import cn.norrerix.ott.course.ui.CourseQrCodeLoginActivity;
import cn.norrerix.ott.course.ui.CourseUserCenterActivity;
import cn.norrerix.ott.course.ui.CourseWXDetailActivity;
import cn.norrerix.ott.course.ui.FullScreenPlayerActivity2;
import cn.norrerix.ott.lib.login.AccountManager;
import stub.server.CourseApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course program in its own process: home and lists, locked lessons, buying, login, user centre. */
@Config(application = stub.host.CourseProcess.class)
public class CourseTest extends AppTest {

    /**
     * The index activity is started directly by class name, and both the upgrade check and the
     * index request must be logged before the rows are checked.
     */
    @Test
    public void homeShowsRowsAfterTheUpdateCheckAndOpensAList() {
        device.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), CourseIndexActivity.class.getName()));
        // containsAll makes the check independent of the order of the two calls and of any other
        // calls made alongside them.
        assertTrue(device.newCalls().containsAll(java.util.Arrays.asList("upgrade/upgrade/index {}", "epg/apk/index {}")));
        device.click("skip");                                    // the newer release it offers: not now
        assertTrue(device.screen(), device.screen().contains("tv_title_item: 精选课程"));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                // the row's first image: category 1
        assertEquals(CourseListActivity.class, device.top().getClass());
        String screen = device.screen();
        // The list must be filtered to category 1: two of its titles appear, and a title from
        // another category must not.
        assertTrue(screen, screen.contains("七日燃脂训练营") && screen.contains("私教陪练") && !screen.contains("肩颈放松"));
    }

    /**
     * A route without the login requirement opens directly, while the user-centre route sends a
     * guest to the course QR login first.
     */
    @Test
    public void needLoginRoutesOpenTheCourseLoginAndOthersPass() throws Exception {
        device.action("OPEN_COURSE_LIST", "", "");
        assertEquals(CourseListActivity.class, device.top().getClass());
        device.action("OPEN_COURSE_USER_CENTER", "", "");
        assertEquals(CourseQrCodeLoginActivity.class, device.top().getClass());
        // The login screen's socket channel must be open before the server can push the login
        // event to it.
        assertTrue(device.newCalls().contains("socket /login/"));
        device.server.phone("login", "{\"uid\":1002}");
        device.settle();
        // Once uid 1002 is logged in, the login screen closes itself, leaving the list that was
        // under it on top.
        assertEquals(CourseListActivity.class, device.top().getClass());
        assertEquals("李娜", AccountManager.getInstance().getCurrentUser().getUname());
        device.action("OPEN_COURSE_USER_CENTER", "", "");
        assertEquals(CourseUserCenterActivity.class, device.top().getClass());
    }

    /**
     * The interceptor is called directly with hand-made postcards, so the test can see which
     * callback fires for each path and group.
     */
    @Test
    public void courseInterceptorStopsGuestsOnlyOnCourseRoutesThatNeedLogin() throws Exception {
        device.action("OPEN_COURSE_LIST", "", "");
        // A one-element array lets the anonymous callback record its result, since it can only
        // capture effectively final locals; each call overwrites the slot, so only the latest
        // outcome is read.
        String[] seen = new String[1];
        InterceptorCallback callback = new InterceptorCallback() {
            public void onContinue(Postcard postcard) {
                seen[0] = "continue";
            }

            public void onInterrupt(Throwable exception) {
                seen[0] = "interrupt";
            }
        };
        new CourseInterceptor().process(new Postcard("/main/my-sign-doctorneed_login", "main"), callback);
        assertEquals("continue", seen[0]);                       // MainInterceptor's part
        // For a guest, a course-group path marked as needing login is interrupted, and settling
        // then shows the course QR login screen.
        new CourseInterceptor().process(new Postcard("/course/course-detailneed_login", "course"), callback);
        assertEquals("interrupt", seen[0]);
        device.settle();
        assertEquals(CourseQrCodeLoginActivity.class, device.top().getClass());
        device.server.phone("login", "{\"uid\":1002}");
        device.settle();
        // The same postcard continues once the server has pushed the login for uid 1002.
        new CourseInterceptor().process(new Postcard("/course/course-detailneed_login", "course"), callback);
        assertEquals("continue", seen[0]);
    }

    /**
     * For user 1002, course 11 starts locked: playing a lesson only shows a toast until the WeChat
     * order is paid on the server.
     */
    @Test
    public void vipCourseIsLockedUntilItsOrderIsPaidThenALessonPlaysAndReportsItsPosition() throws Exception {
        login("1002");
        device.action("OPEN_COURSE_DETAIL", "11", "1");
        assertEquals("立即解锁", text("btn_unlock"));
        // lesson(1) clicks the child at index 1 of the lesson list, which is the second row.
        lesson(1);
        assertEquals("请先付费再观看视频", ShadowToast.getTextOfLatestToast());
        device.click("btn_unlock");
        assertEquals(CoursePayActivity.class, device.top().getClass());
        assertEquals(View.GONE, device.find("iv_up").getVisibility());   // one course, no quantity
        device.click("btn_wechat_pay");
        // Pressing WeChat pay creates an order in user 1002's server list, and its price must be
        // 19.90.
        JSONObject order = device.server.list("1002", "orders").getJSONObject(0);
        assertEquals("19.90", order.getString("money"));
        // The wait lasts until the pay screen has polled that order's status at least once with
        // its order code.
        until(() -> device.server.log().contains("user/account/orders {\"order_code\":\"" + order.getString("order_code") + "\"} uid 1002"));
        device.settle();
        assertEquals(CoursePayActivity.class, device.top().getClass());   // unpaid: it keeps polling
        // Marking the order paid on the server lets the next poll see it, so the pay screen closes
        // and the detail screen is back on top.
        CourseApi.paid(device.server, "1002", order.getString("order_code"));
        until(() -> device.top() instanceof CourseDetailActivity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("开始训练", text("btn_unlock"));
        lesson(1);
        assertEquals(FullScreenPlayerActivity2.class, device.top().getClass());
        device.sleep(4000);                                       // it reports every 3 s while playing
        // The report must carry subid 1102 and type course, and the server stores that id as the
        // vid of the user's first course history entry.
        assertTrue(device.server.log().stream().anyMatch(c -> c.startsWith("user/history/add {\"subid\":\"1102\"") && c.contains("\"type\":\"course\"")));
        assertEquals("1102", device.server.list("1002", "course_history").getJSONObject(0).getString("vid"));
    }

    /**
     * User 1001 opens WeChat course 13, where a balance payment is refused and a two-item WeChat
     * order then succeeds.
     */
    @Test
    public void balancePayIsRefusedAndABoughtWechatCourseOffersToOrderAgain() throws Exception {
        login("1001");
        device.action("OPEN_COURSE_WX_DETAIL", "13", "2");
        device.click("btn_unlock");
        assertEquals(CoursePayActivity.class, device.top().getClass());
        device.click("btn_balance_pay");
        device.click("btn_balance_pay_now");
        // The balance attempt sends a prepayment for goods 502, goods type 3 and quantity 1.
        assertTrue(device.newCalls().contains("pay/pay/prepayment {\"gid\":\"502\",\"goods_num\":\"1\",\"goods_type\":\"3\",\"type\":\"balance\"} uid 1001"));
        assertEquals(CoursePayActivity.class, device.top().getClass());   // 余额不足: nothing bought
        device.click("iv_up");
        // After one press of iv_up the total must read 198.0.
        assertEquals("198.0", text("tv_total_money"));
        device.click("btn_wechat_pay");
        assertEquals(3, device.server.list("1001", "orders").size());   // after the user's two earlier shop orders
        // Index 2 is the new order, because it comes after the two earlier ones.
        CourseApi.paid(device.server, "1001", device.server.list("1001", "orders").getJSONObject(2).getString("order_code"));
        until(() -> device.top() instanceof CourseWXDetailActivity && !device.dialogs().isEmpty());   // OrderSuccessDialog
        device.dialogs().get(0).dismiss();
        device.click("btn_unlock");
        // With the order paid, pressing unlock again must show a remaining count of 2.
        assertTrue(device.screen(), device.screen().contains("tv_remain_nums: 2"));
    }

    @Test
    public void userCentreShowsHistoryResumesAndLogsOut() throws Exception {
        login("1001");
        device.action("OPEN_COURSE_USER_CENTER", "", "");
        String screen = device.screen();
        // Every value comes from user 1001's server data: the name, the days and calories, the
        // last lesson watched and its progress.
        assertTrue(screen, screen.contains("tv_name: 张伟") && screen.contains("tv_days: 1") && screen.contains("tv_calorie: 8")
                && screen.contains("热身与拉伸") && screen.contains("tv_progress: 15%"));
        device.click("btn_service");
        // The service button asks the server for helper content and opens a dialog, which is
        // dismissed so that the list under it can take the click.
        assertTrue(device.newCalls().contains("epg/apk/helper {} uid 1001"));
        device.dialogs().get(0).dismiss();
        ((RecyclerView) device.find("tv_recv_content")).getChildAt(0).performClick();   // resume
        device.settle();
        assertEquals(CourseDetailActivity.class, device.top().getClass());
        assertEquals("热身与拉伸", text("title"));   // the lesson watched last (the host's clips are a second long)
        // Back returns to the user centre, whose logout button and exit confirmation must send the
        // logout call and clear the login.
        device.key(KeyEvent.KEYCODE_BACK);
        device.click("btn_logout");
        device.click("btn_exit");
        assertTrue(device.newCalls().contains("user/user/logoutnew {} uid 1001"));
        assertFalse(AccountManager.isLogin());
        assertFalse(device.top() instanceof CourseUserCenterActivity);
    }

    /**
     * Opens the course login screen, has the server push a login for UID, settles, and then
     * discards the calls made so far.
     */
    private static void login(String uid) throws Exception {
        device.action("OPEN_COURSE_LOGIN", "", "");
        device.server.phone("login", "{\"uid\":" + uid + "}");
        device.settle();
        device.newCalls();
    }

    private static void lesson(int i) {
        ((RecyclerView) device.find("tv_recv_content")).getChildAt(i).performClick();
        device.settle();
    }

    private static String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Lets the app run (in real time too: its polls are Rx timers) until DONE holds. */
    private static void until(BooleanSupplier done) {
        // Settling repeats until DONE holds or ten seconds of wall time have passed.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            device.settle();
        }
        // DONE is evaluated again so that a timeout fails; the message carries the top activity,
        // the screen and the dialogs for diagnosis.
        assertTrue(device.top() + device.screen() + device.dialogs(), done.getAsBoolean());
    }
}
