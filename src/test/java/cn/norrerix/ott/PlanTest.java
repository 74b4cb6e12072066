/*
 * Covers the health questionnaire and the plans: a first login leads to the questions, whose
 * answers lead to recommended plans; plan screens are opened by actions, joined, and their tasks
 * completed, and the route interceptor stops a plan task with an empty id or an unknown plan.
 * Assertions compare screen text, toasts, the recorded calls and the lists the server keeps per
 * user.
 */
package cn.norrerix.ott;

import android.widget.TextView;

import org.junit.Test;

import cn.norrerix.ott.app.ui.user.UserPlanRecommendAct;
import cn.norrerix.ott.app.ui.user.UserQuestionsAct;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalPlanInfoAct;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalPlanManageAct;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalPlanTaskAct;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The questionnaire and its recommended plans; the chronic-disease plans and their tasks. */
public class PlanTest extends AppTest {

    /**
     * Reads the text of the TextView found by the given id name.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void answersRecommendPlansAndOneIsJoined() {
        device.login("2001");                       // a first login opens the questionnaire
        assertEquals(UserQuestionsAct.class, device.top().getClass());
        assertEquals("您的年龄段是?", text("tv_title"));
        // The question is also posted to LiveDataBus under the speech_text key.
        assertEquals("您的年龄段是?", LiveDataBus.get().with("speech_text").getValue());   // read aloud
        device.key(KEYCODE_DPAD_CENTER);            // 40岁以下 (single choice)
        device.key(KEYCODE_DPAD_CENTER);            // 血压偏高 (multiple choice)
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_CENTER);            // 确定
        // Waits out the analysis dialog before the recommendation screen is on top.
        device.waitFor(5000);                       // the analysis dialog
        assertEquals(UserPlanRecommendAct.class, device.top().getClass());
        // The whole questionnaire is stored on the server as one answer record.
        assertEquals(1, device.server.list("2001", "answers").size());
        device.key(KEYCODE_DPAD_CENTER);            // 高血压管理计划
        assertTrue(device.newToasts().contains("你已成功加入该计划~"));
        // Joining stores the plan under the user, with pid p1.
        assertEquals("p1", device.server.list("2001", "plans").getJSONObject(0).getString("pid"));
    }

    @Test
    public void unjoinedPlanOpensItsInfoAndCompletedTaskRaisesTheProgress() {
        device.login("1001");
        device.action("OPEN_SICKNESS_PLAN_MANAGE", "", "");
        device.key(KEYCODE_DPAD_DOWN);
        // Down then left reaches the first plan card.
        device.key(KEYCODE_DPAD_LEFT);              // the first plan
        device.key(KEYCODE_DPAD_CENTER);            // not joined: its info page
        assertEquals(MedicalPlanInfoAct.class, device.top().getClass());
        assertEquals("高血压管理计划", text("tv_title"));
        device.key(KEYCODE_DPAD_CENTER);            // 加入计划
        assertEquals(MedicalPlanTaskAct.class, device.top().getClass());
        // A plan just joined starts at 0%.
        assertEquals("0%", text("tv_progress"));
        device.key(KEYCODE_DPAD_DOWN);              // the tasks
        device.key(KEYCODE_DPAD_CENTER);
        assertTrue(device.newCalls().toString().contains("user/account/task-complete"));
        device.key(KEYCODE_BACK);                   // the prize dialog
        device.key(KEYCODE_BACK);
        assertEquals(MedicalPlanManageAct.class, device.top().getClass());
        // Back on the manage screen the plan counts as joined, so center skips the info page.
        device.key(KEYCODE_DPAD_CENTER);            // joined now: straight to the tasks, as the server keeps them
        assertEquals(MedicalPlanTaskAct.class, device.top().getClass());
        // After the one completed task the screen shows day 1 of 21, 4% and a coin total of 10.
        assertEquals("第1/21天", text("tv_day"));
        assertEquals("4%", text("tv_progress"));
        assertTrue(text("tv_total_coin").endsWith(": 10"));
    }

    @Test
    public void interceptorStopsAMissingIdAndAFailedCheck() {
        device.login("1001");
        device.action("OPEN_SICKNESS_PLAN_MANAGE", "", "");
        // An empty id is stopped before the task screen opens, so the manage screen stays on top.
        device.action("OPEN_SICKNESS_PLAN_TASK", "", "");
        assertEquals(MedicalPlanManageAct.class, device.top().getClass());
        device.action("OPEN_SICKNESS_PLAN_TASK", "p9", "");     // no such plan: the check fails
        assertEquals(MedicalPlanManageAct.class, device.top().getClass());
        assertTrue(device.newToasts().contains("获取计划失败"));
    }

    @Test
    public void refusedAnswersAndTasksChangeNothing() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_USER_QUESTION", "", "");          // a guest may answer, the server takes no answers
        device.key(KEYCODE_DPAD_CENTER);
        device.key(KEYCODE_DPAD_CENTER);
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_CENTER);
        // The refused answers leave the questionnaire open with a failure toast.
        assertTrue(device.newToasts().contains("答题失败"));
        assertEquals(UserQuestionsAct.class, device.top().getClass());
        device.login("1002");
        device.action("OPEN_SICKNESS_PLAN_INFO", "p2", "");
        device.key(KEYCODE_DPAD_CENTER);                        // joins p2, its tasks
        // A second task screen of p2 is stacked over the first.
        device.action("OPEN_SICKNESS_PLAN_TASK", "p2", "");     // the same tasks again
        device.key(KEYCODE_DPAD_DOWN);
        device.key(KEYCODE_DPAD_CENTER);                        // done here...
        device.key(KEYCODE_BACK);
        device.key(KEYCODE_BACK);
        device.key(KEYCODE_DPAD_DOWN);
        // The task was already completed on the newer screen, so this older screen's completion of
        // it is refused.
        device.key(KEYCODE_DPAD_CENTER);                        // ...so the older screen's try is refused
        // The older screen's coin total stays at 0 and no prize dialog is left open.
        assertTrue(text("tv_total_coin").endsWith(": 0"));
        assertTrue(device.dialogs().isEmpty());
    }
}
