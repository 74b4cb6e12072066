/*
 * Tests pill reminders end to end: a logged-in user adds one through picker dialogs and form rows,
 * edits and deletes it; an incomplete form is stopped before any add call; a JPush message raises
 * the reminder popup. Assertions read the screen, the toasts, the recorded calls and the lists the
 * server keeps for the user. row() and fill() come from MemberTest, pick() from AppTest.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.app.receiver.JPushReceiver;
import cn.norrerix.ott.app.ui.boot.activity.SplashActivity;
import cn.norrerix.ott.app.ui.pad.activity.AddMedTipAct;
import cn.norrerix.ott.app.ui.pillreminder.PillReminderActivity;
import cn.norrerix.ott.app.ui.pillreminder.PillReminderDialogActivity;
import cn.norrerix.ott.app.ui.user.view.EditItemView;

import static cn.norrerix.ott.MemberTest.fill;
import static cn.norrerix.ott.MemberTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pill reminders listed, added with a photo, edited and deleted; a due reminder's push pops up. */
public class PillReminderTest extends AppTest {

    @Test
    public void reminderAddedWithAPhotoEditedAndDeleted() throws Exception {
        device.login("1001");
        device.action("OPEN_MED_TIP", "", "");
        assertEquals(PillReminderActivity.class, device.top().getClass());
        // Center on the list's first focus, the add card, opens the form.
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // the add card
        assertEquals(AddMedTipAct.class, device.top().getClass());
        row("eiv_name");
        pick(1);                                                    // 王秀英
        row("eiv_guarder");
        pick(0);                                                    // 张伟
        row("eiv_time");
        // Hour wheel index 20 and minute wheel index 5 give the 20:05 later asserted on the server
        // record.
        pick(20, 5);
        row("eiv_circle");
        pick(1);                                                    // 选择时间段
        row("eiv_start_time");
        // Wheels are year, month and day; the first month and day are at index 0.
        pick(126, 0, 0);                                            // 2026-01-01
        row("eiv_end_time");
        // Month index 11 and day index 30 pick the last day of the same year, which the card shows
        // as its end.
        pick(126, 11, 30);
        fill("eiv_med_name", "二甲双胍");
        fill("eiv_med_num", "2");
        device.click("iv_image");                                   // the photo: from the gallery
        device.click("choosePhoto");
        device.photo("pill.png");
        device.click("tv_add_new_med");                             // a second medicine, its photo from the camera
        // The new medicine block is the second child of ll_container; its rows are reached through
        // that child, as the same ids also exist in the first block.
        View second = ((android.view.ViewGroup) device.find("ll_container")).getChildAt(1);
        ((EditItemView) second.findViewById(cn.bangtv.ott.R.id.eiv_med_name)).setText("阿司匹林");
        ((EditItemView) second.findViewById(cn.bangtv.ott.R.id.eiv_med_num)).setText("1");
        second.findViewById(cn.bangtv.ott.R.id.iv_image).performClick();
        device.click("takePhoto");
        device.photo("doctor.png");
        device.click("tv_complete");
        assertEquals(PillReminderActivity.class, device.top().getClass());
        // Index 1: user 1001 already has one reminder on the server, so the new one is the second;
        // after the delete the count is 1 again.
        JSONObject added = (JSONObject) device.server.list("1001", "reminders").get(1);
        assertEquals("20:05", added.getString("time"));
        assertEquals("20260101", added.getString("start_time"));
        // The gallery photo's stored name ends with the picked file's name.
        assertTrue(added.getJSONArray("medicines").getJSONObject(0).getString("picture").endsWith("-pill.png"));
        // The camera photo is stored as an upload, not under the picked file's name.
        assertTrue(added.getJSONArray("medicines").getJSONObject(1).getString("picture").contains("/static/upload-1-"));
        View card = card("20:05");
        // The card shows only month and day of the start and end dates.
        assertEquals("01月01日 - 12月31日", ((TextView) card.findViewById(cn.bangtv.ott.R.id.tv_date)).getText().toString());

        // Clicking the card reopens the form filled with this reminder; only the dose changes.
        card.performClick();                                        // the form with the reminder
        device.settle();
        fill("eiv_med_num", "3");
        device.click("tv_complete");
        // The edit posts the reminder's id 2 and the first medicine's dose as the flat form key
        // list[0][medicine_value].
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("user/medicine-remind/edit ")
                && c.contains("\"id\":\"2\"") && c.contains("\"list[0][medicine_value]\":\"3\"")));
        JSONObject medicine = added.getJSONArray("medicines").getJSONObject(0);
        assertEquals("3", medicine.getString("dose"));
        assertTrue(medicine.getString("picture").endsWith("-pill.png"));   // the photo stays

        card("20:05").requestFocus();
        // Menu on the focused card opens its options; deleting removes the card from the list and
        // the reminder from the server.
        device.key(KeyEvent.KEYCODE_MENU);
        device.click("btn_delete_one");                             // 删除该提醒
        assertNull(card("20:05"));
        assertEquals(1, device.server.list("1001", "reminders").size());
    }

    @Test
    public void formChecksAndTheTimePickersHoursAndMinutes() {
        device.login("1001");
        device.action("OPEN_MED_TIP", "", "");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        device.click("tv_complete");
        // Each submit shows one toast for the first missing part: the user, then the start date
        // when a date range is chosen, then the medicine info.
        assertEquals("[没有选择用药人~]", device.newToasts().toString());
        row("eiv_name");
        pick(0);
        row("eiv_guarder");
        pick(0);
        row("eiv_time");
        // Wheel indexes 7 and 59 read back zero-padded as 07:59.
        pick(7, 59);
        assertEquals("07:59", ((cn.norrerix.ott.app.ui.user.view.EditItemView) device.find("eiv_time")).getText());
        row("eiv_circle");
        pick(1);
        device.click("tv_complete");
        assertEquals("[没有选择开始时间~]", device.newToasts().toString());
        row("eiv_circle");
        pick(0);                                                    // every day: no dates needed
        device.click("tv_complete");
        assertEquals("[药品信息填写不完善~]", device.newToasts().toString());
        // None of the refused submits reached the add endpoint.
        assertTrue(device.newCalls().stream().noneMatch(c -> c.contains("medicine-remind/add")));
    }

    @Test
    public void dueReminderPushPopsUpExceptOverTheSplash() {
        String push = "{\"remindUserName\":\"王秀英\",\"remark\":\"饭后\",\"medicines\":[{\"name\":\"硝苯地平\",\"dose\":\"1\"},{\"name\":\"阿司匹林\",\"dose\":\"2\"}]}";
        // While the splash is on top the push is dropped; once the home page is open the same push
        // opens the dialog.
        device.launchHome();
        push(push);
        assertEquals(SplashActivity.class, device.top().getClass());  // dropped
        device.action("OPEN_HOME_PAGE", "", "");
        push(push);
        assertEquals(PillReminderDialogActivity.class, device.top().getClass());
        // The title puts the push's remindUserName before a fixed phrase; the list has one row per
        // medicine, two here.
        assertEquals("王秀英 到点吃药啦!", ((TextView) device.find("tv_name")).getText().toString());
        assertEquals(2, ((RecyclerView) device.find("recyclerView")).getAdapter().getItemCount());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);                   // 知道了
        assertTrue(device.top() instanceof cn.norrerix.ott.app.ui.home.activity.HomeActivity);
    }

    /**
     * Delivers a JPush custom message straight to the app's receiver, the JSON in the EXTRA extra,
     * then lets the screens settle.
     */
    private static void push(String json) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.EXTRA", json);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        device.settle();
    }

    /**
     * Finds a visible reminder card by its time, through the list bean each child carries as its
     * tag; returns null when no visible child matches, which the delete check relies on.
     */
    private static View card(String time) {
        RecyclerView frv = (RecyclerView) device.find("frv");
        for (int i = 0; i < frv.getChildCount(); i++) {
            if (time.equals(((PillReminderBean.ListBean) frv.getChildAt(i).getTag()).getTime())) {
                return frv.getChildAt(i);
            }
        }
        return null;
    }
}
