/*
 * Checks the services screen. For the first viewer it reads the registration, plan and device
 * rows, moving between menus with remote keys, and opens a device's data. The second viewer has
 * none of these and gets each menu's empty text. The empty checks reach each menu page through
 * UserServiceAct.fragmentHashMap, keyed by menu title, and look up views inside that page's own
 * view.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.UserHealthDataAct;
import cn.norrerix.ott.app.ui.user.UserServiceAct;

import static org.junit.Assert.assertEquals;

/** My services list the user's registrations, joined plans and devices; a device opens its data. */
public class UserServiceTest extends AppTest {

    @Test
    public void registrationsPlansAndDevicesOpenTheirData() {
        device.login("1001");
        device.action("OPEN_USER_CENTER", "", "");
        device.click("btn_service");
        assertEquals("北京协和医院", UserCenterTest.text("tv_hospital_name"));
        assertEquals("就诊人: 张伟", UserCenterTest.text("tv_patient_name"));
        // Each down press moves to the next menu; the right press below then moves into that
        // menu's device row before the centre press opens it.
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);      // 我的计划
        assertEquals("睡眠改善计划", UserCenterTest.text("tv_plan_title"));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);      // 我的设备
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);    // the glucometer: its data
        assertEquals(UserHealthDataAct.class, device.top().getClass());
        // The chart view is read through the same TextView cast, so pic_chart must be a TextView.
        assertEquals("5.9", UserCenterTest.text("pic_chart"));
    }

    @Test
    public void userWithoutServicesSeesTheEmptyTexts() {
        device.login("1002");
        // Opens the services screen directly by its action, not through the user centre.
        device.action("OPEN_USER_SERVICE", "", "");
        assertEquals(View.VISIBLE, empty("我的挂号").getVisibility());
        assertEquals("你还没有挂号记录", ((android.widget.TextView) empty("我的挂号")).getText().toString());
        assertEquals(View.VISIBLE, empty("我的计划").getVisibility());
        // Counts the adapter's items, not the laid-out children, of the recv_video list inside the
        // devices page's own view.
        assertEquals(4, ((android.support.v7.widget.RecyclerView) UserServiceAct.fragmentHashMap.get("我的设备").getView()
                .findViewById(R.id.recv_video)).getAdapter().getItemCount());  // every kind, none bound
    }

    /**
     * The tv_empty view of the page registered under this menu title; a title missing from the map
     * fails with a NullPointerException on getView.
     */
    private static View empty(String menu) {
        return UserServiceAct.fragmentHashMap.get(menu).getView().findViewById(R.id.tv_empty);
    }
}
