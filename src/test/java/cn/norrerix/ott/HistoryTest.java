/*
 * Exercises deleting watch history, followed doctors and favourite hospitals against the test
 * server's per-user lists. Before each test, `seed` refills user 1001's three lists from the
 * server's "users" data, so a deletion in one test does not carry into the next. Tests drive the
 * history screen with D-pad and MENU keys. They check the call log and toasts, then compare the
 * grids with the server's lists. Helpers reach a tab's fragment view and its grid through
 * `HistoryCollectActivity`'s static fragment map, keyed by menu title.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.HistoryCollectActivity;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.user.IUserProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watch history, followed doctors and favourite hospitals of the server; MENU deletes one or all. */
public class HistoryTest extends AppTest {

    @Before
    public void seed() {
        // Clearing before `addAll` makes each run start from the same entries instead of appending
        // to what earlier tests left. The list is the one the server answers from, so changing it
        // changes what the app reads.
        for (String key : new String[]{"history", "collect_doctor", "collect_hospital"}) {
            JSONArray list = device.server.list("1001", key);
            list.clear();
            list.addAll(device.server.data("users").getJSONObject("1001").getJSONArray(key));
        }
    }

    @Test
    public void menuDeletesOneWatchedEntryAndTheNextReadMissesIt() {
        device.login("1001");
        device.action("OPEN_USER_CENTER", "", "");
        device.click("btn_history");
        assertEquals("今天", UserCenterTest.text("tv_title"));
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);     // today's only entry
        device.key(KeyEvent.KEYCODE_MENU);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);    // 删除该历史
        // The delete request carries the entry's `his_id`, which is "h1" for today's only entry.
        assertTrue(device.newCalls().contains("user/history/delete {\"his_id\":\"h1\"} uid 1001"));
        assertTrue(device.newToasts().contains("删除成功"));
        assertEquals("一周内", UserCenterTest.text("tv_title"));   // its date title went with it
        device.key(KeyEvent.KEYCODE_BACK);
        device.click("btn_history");
        assertEquals("一周内", UserCenterTest.text("tv_title"));
        // Reopening reads the server again, and one deletion leaves 3 entries there, so the
        // deleted entry does not come back.
        assertEquals(3, device.server.list("1001", "history").size());
    }

    @Test
    public void deleteOneDoctorAllHospitalsAndARefusedDelete() {
        device.login("1001");
        device.action("OPEN_HISTORY", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);      // 关注的医生
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_MENU);
        JSONArray doctors = device.server.list("1001", "collect_doctor");
        // The doctors are copied aside so they can be restored after the refused delete, letting
        // the retry succeed.
        List<Object> kept = new ArrayList<>(doctors);
        doctors.clear();                             // gone meanwhile: the server refuses
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(device.newToasts().contains("删除失败"));
        // A refused delete leaves both doctors in the grid; nothing is removed locally before the
        // server agrees.
        assertEquals(2, grid("关注的医生").getAdapter().getItemCount());
        assertEquals(1, device.dialogs().size());    // the dialog stays for another try
        doctors.addAll(kept);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);    // this time it is deleted
        // The retry removes the first doctor, leaving only did "12" on the server and one card in
        // the grid.
        assertEquals(1, grid("关注的医生").getAdapter().getItemCount());
        assertEquals("12", doctors.getJSONObject(0).getString("did"));
        assertTrue(device.dialogs().isEmpty());

        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        // Moves down until the focused menu title reads 收藏的医院, so the test does not depend on that
        // entry's position. The loop would not end if the title were missing.
        while (!"收藏的医院".equals(((android.widget.TextView) device.focused()).getText().toString())) {
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_MENU);
        // RIGHT moves the dialog's focus from deleting one entry to clearing all.
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);    // 清空全部
        // Clearing all hospitals is one request with do "2" and category "1"; afterwards both the
        // grid and the server list are empty, and the empty-state text shows.
        assertTrue(device.newCalls().contains("user/account/collect {\"do\":\"2\",\"category\":\"1\"} uid 1001"));
        assertEquals(0, grid("收藏的医院").getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment("收藏的医院").findViewById(R.id.tv_empty).getVisibility());
        assertTrue(device.server.list("1001", "collect_hospital").isEmpty());
    }

    @Test
    public void loggedOutProviderSendsNothing() {
        device.action("OPEN_HOME_PAGE", "", "");
        // Draining the log first means the later empty check covers only the provider's two calls.
        device.newCalls();
        List<String> answers = new ArrayList<>();
        RouterImpl.userProvider().attentionDoctorList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String data) {
                answers.add(data);
            }
        });
        // With nobody logged in, neither this callback nor the list callback above is invoked, and
        // no request leaves the app.
        RouterImpl.userProvider().deleteAll(1, new IUserProvider.CallBack() {
            @Override
            public void call(boolean result) {
                answers.add("" + result);
            }
        });
        device.settle();
        assertTrue(answers.isEmpty());
        assertTrue(device.newCalls().isEmpty());
        device.action("OPEN_HISTORY", "", "");       // and the screen is behind the login
        assertFalse(device.top() instanceof HistoryCollectActivity);
    }

    /**
     * Looks the tab's fragment up in the activity's static map by its menu title and returns that
     * fragment's root view.
     */
    private static View fragment(String menu) {
        return HistoryCollectActivity.fragmentHashMap.get(menu).getView();
    }

    private static android.support.v7.widget.RecyclerView grid(String menu) {
        return fragment(menu).findViewById(R.id.recv_video);
    }
}
