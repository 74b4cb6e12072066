/*
 * Covers topic pages, which list rows of several view types, and a topic's quiz with its ranking.
 * Tiles are clicked through tile, which brings the second row into the RecyclerView before
 * touching its views. Quiz answers are submitted from the phone side with device.server.phone,
 * after which the answer button shows the result instead of the QR. Users switch by QR login or
 * device.login, so the same topic collects answers from two users for the percentile and the
 * ranking.
 */
package cn.norrerix.ott;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;

import cn.bangtv.ott.R;

import cn.norrerix.ott.app.ui.special.activity.RankActivity;
import cn.norrerix.ott.app.ui.special.activity.SpecialCategroyVideoActivity;
import cn.norrerix.ott.app.ui.special.activity.SpecialVideoListActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Topic pages and the topic quiz and its ranking. */
public class SpecialTest extends AppTest {

    /** Clicks a tile of the two-tile row (other rows use the same ids). */
    private static void tile(RecyclerView rows, int id) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // the scroll and settle must come first.
        rows.scrollToPosition(1);
        device.settle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(id).performClick();
        device.settle();
    }

    @Test
    public void topicPageShowsEveryRowTypeAndItsTilesOpenTheirTopics() {
        device.action("OPEN_SPECIAL_MULTIPLE", "301", "");
        RecyclerView rows = (RecyclerView) device.find("tv_recv_content");
        // The page for topic 301 has nine rows, one per entry of types below.
        assertEquals(9, rows.getAdapter().getItemCount());
        // These are the expected view types in adapter order.
        int[] types = {801, 802, 803, 804, 806, 811, 814, 815, 1000};
        tile(rows, R.id.iv_01);                                 // the first tile: a video topic
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);                 // a row with focus plays
        assertEquals(SpecialVideoListActivity.class, device.top().getClass());
        // The focused row starts playback, which sends a play-url request for video 201.
        assertTrue(device.newCalls().contains("epg/play/url {\"vid\":\"201\",\"pid\":\"\",\"type\":\"-1\"}"));
        device.key(KeyEvent.KEYCODE_BACK);
        tile(rows, R.id.iv_02);                                 // the second: a category topic
        assertEquals(SpecialCategroyVideoActivity.class, device.top().getClass());
        assertEquals("喝杯绿茶", ((TextView) device.find("tv_video_title")).getText().toString());
        device.key(KeyEvent.KEYCODE_BACK);
        RecyclerView.Adapter adapter = rows.getAdapter();
        for (int i = 0; i < types.length; i++) {                // each layout id gets its layout and holder
            assertEquals(types[i], adapter.getItemViewType(i));
            // Creating and binding a holder directly runs every view type, including rows that are
            // never scrolled on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, types[i]);
            adapter.bindViewHolder(row, i);
            assertNotNull(row.itemView);
        }
    }

    @Test
    public void quizAnswerShowsTheResultAndTheRanking() throws Exception {
        device.action("OPEN_SPECIAL_IMAGE_LIST", "304", "");
        // As a guest the answer button leads to login. After the phone login, the same button
        // shows the answer QR because nothing has been answered yet.
        device.click("tv_answer");                              // guests are sent to login
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.server.phone("login", "{\"uid\":1001}");
        device.settle();
        device.click("tv_answer");                              // not answered yet: the answer QR
        assertTrue(device.screen().contains("按确认键放大二维码"));
        device.server.phone("answer", "{\"zhuanti_id\":\"304\",\"uid\":\"1001\",\"right\":3,\"total\":5,\"time\":\"80\"}");
        device.key(KeyEvent.KEYCODE_BACK);
        device.click("tv_answer");                              // answered: the result
        String result = device.screen();
        // 3 right of 5 gives 60%. With only one answer recorded, it beats 0% of users.
        assertTrue(result, result.contains("tv_percent: 本局正确率 60%") && result.contains("全国0%的用户"));
        device.key(KeyEvent.KEYCODE_BACK);
        device.login("1002");
        device.server.phone("answer", "{\"zhuanti_id\":\"304\",\"uid\":\"1002\",\"right\":5,\"total\":5,\"time\":\"120\"}");
        device.click("tv_answer");
        // The second answer, 5 of 5, ranks above one of the two recorded answers, giving 50%.
        assertTrue(device.screen().contains("全国50%的用户"));   // beats one of the two
        device.key(KeyEvent.KEYCODE_BACK);
        device.action("OPEN_SPECIAL_RANK", "304", "");
        assertEquals(RankActivity.class, device.top().getClass());
        RecyclerView rank = (RecyclerView) device.find("recv_content");
        // Rows are read by child position, so only the first two laid-out rows are compared.
        assertEquals("李娜", ((TextView) rank.getChildAt(0).findViewById(cn.bangtv.ott.R.id.tv_user_name)).getText().toString());
        assertEquals("张伟", ((TextView) rank.getChildAt(1).findViewById(cn.bangtv.ott.R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void rankingWithoutAnswersShowsTheEmptyState() {
        device.action("OPEN_SPECIAL_RANK", "301", "");
        // Topic 301 has no answers, so the empty view shows and the list is hidden.
        assertEquals(android.view.View.VISIBLE, device.find("ll_empty").getVisibility());
        assertEquals(android.view.View.GONE, device.find("recv_content").getVisibility());
    }
}
