/*
 * Drives the search screens through the device harness inherited from AppTest. Each test opens a
 * screen by action name with a JSON parameter, then presses keys or clicks views. It checks the
 * rendered text from ScienceTest.screen, the activity on top, and the request log from
 * device.newCalls. Reading that log empties it, so a read made just before a step leaves only the
 * requests that step sends. The tests cover hot words, suggestions, category filtering, the
 * guess-you-like fallback for no match, and the voice-result screen.
 */
package cn.norrerix.ott;

import android.view.KeyEvent;

import org.junit.Test;

import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoDetailAct;
import cn.norrerix.ott.app.ui.search.activity.SearchResultActivity;

import static cn.norrerix.ott.ScienceTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The keyboard, hot words, suggestions, categorised results, "guess you like", the voice result screen. */
public class SearchTest extends AppTest {

    @Test
    public void typedInitialsFindCategorisedResultsThatOpen() {
        device.action("OPEN_SEARCH", "", "");
        assertTrue(screen(), screen().contains("tv_title: 热门搜索") && screen().contains("tv_hots: 儿童发烧"));
        ScienceTest.clickText("G");                           // the suggestion 高血压 is searched at once
        String s = screen();
        assertTrue(s, s.contains("tv_title: 猜你想搜") && s.contains("tv_hots: 高血压的预防"));
        assertTrue(s, s.contains("全部 \"高血压\" 的结果") && s.contains("搜索到 \"4\" 条"));
        // The category search is sent when this tab gains focus. Moving focus on to the result
        // list and settling lets the request and its rendering finish before the log is read. The
        // logged query carries pageSize 60 and type 7 for this category.
        ScienceTest.textView("视频").requestFocus();          // focus on a category searches in it
        device.find("rec_result").requestFocus();
        device.settle();
        // The whole log is turned into a string and searched, so the match may come from any of
        // the calls made since the last read.
        assertTrue(device.newCalls().toString().contains("\"query\":\"高血压\",\"pageSize\":\"60\",\"type\":\"7\""));
        assertTrue(screen(), screen().contains("搜索到 \"1\" 条"));
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(PopularScienceVideoDetailAct.class, device.top().getClass());
    }

    @Test
    public void everyResultOfEachHotWordOpensItsScreen() throws Exception {
        device.login("1001");                                 // the plan's page wants a signed-in user
        // Each row holds a hot word followed by one expected text for each result, in result
        // order. For example, the first row has 5 entries, so its list must show 4 results.
        String[][] opened = {{"高血压", "tv_title: 高血压的预防", "北京协和医院|心内科", "tv_title: 高血压管理计划", "consult1.html"},
                {"糖尿病", "tv_title: 糖尿病饮食", "tv_title: 糖尿病专题"}, {"儿童发烧", "tv_title: 儿童发烧护理 1", "北京协和医院|儿科"}};
        for (String[] word : opened) {
            device.action("OPEN_SEARCH_RESULT", "", "{\"keyword\":\"" + word[0] + "\"}");
            android.view.ViewGroup results = (android.view.ViewGroup) device.find("rec_result");
            // There must be exactly one result row per expected text, no more and no fewer.
            assertEquals(word.length - 1, results.getChildCount());
            for (int i = 1; i < word.length; i++) {
                // The child index is i - 1 because entry 0 of the row is the keyword itself.
                results.getChildAt(i - 1).performClick();
                device.settle();
                // The opened screen must have replaced the result activity and must show the
                // expected text. BACK then returns to the list so the next child can be clicked.
                assertTrue(screen(), !(device.top() instanceof SearchResultActivity) && screen().contains(word[i]));
                device.key(KeyEvent.KEYCODE_BACK);
            }
        }
        // The page is fetched straight from the server's static URL. The "\A" delimiter makes the
        // Scanner return the whole stream as one token.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(device.server.url() + "/static/consult1.html").openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("血压多少算高"));   // the page the news result loads
        }
    }

    @Test
    public void aLonePlanResultIsReachedByKeysAndOpens() {
        device.login("1001");
        // Type 0 with the keyword "计划" yields a single plan card as the only result.
        device.action("OPEN_SEARCH_RESULT", "", "{\"keyword\":\"计划\",\"type\":\"0\"}");
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        android.view.View card = device.top().getCurrentFocus();
        // A height above zero shows the card was laid out as well as focused.
        assertTrue(screen(), card instanceof cn.norrerix.ott.lib.ui.business.HealthPlanLayout && card.getHeight() > 0);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The detail request carries the plan id and the signed-in uid.
        assertTrue(device.newCalls().contains("epg/plan/detail {\"pid\":\"p1\"} uid 1001"));
        assertTrue(screen(), screen().contains("tv_title: 高血压管理计划"));
    }

    @Test
    public void deleteAndClearKeysAndNoMatchShowsGuessYouLike() {
        device.action("OPEN_SEARCH", "video", "");           // video search: hot words that find videos
        // The "video" parameter fixes the search type to 7 for the hot-word request.
        assertTrue(device.newCalls().contains("epg/search/hot {\"type\":\"7\"}"));
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);            // the first key leaves touch mode
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);            // A finds nothing
        // The suggestion request carries the typed letter and the same type 7.
        assertTrue(device.newCalls().contains("epg/search/suggest {\"query\":\"A\",\"type\":\"7\"}"));
        assertTrue(screen(), screen().contains("TextView: A") && screen().contains("猜你喜欢")
                && screen().contains("儿童发烧护理"));
        ScienceTest.clickText("删除");
        assertTrue(screen(), screen().contains("tv_title: 热门搜索"));
        // This read discards earlier calls, so the check below sees only what the clear key sends.
        device.newCalls();
        ScienceTest.clickText("清空");                        // already empty: nothing is asked
        assertTrue(device.newCalls().isEmpty());
    }

    @Test
    public void voiceResultScreenSearchesTheKeyword() {
        device.action("OPEN_SEARCH_RESULT", "", "{\"keyword\":\"儿童发烧\",\"type\":\"3\"}");
        assertEquals(SearchResultActivity.class, device.top().getClass());
        assertTrue(screen(), screen().contains("全部 \"儿童发烧\" 的结果") && screen().contains("tv_name: 李华"));
        // A second open with a keyword that matches nothing must replace the earlier results
        // rather than keep them.
        device.action("OPEN_SEARCH_RESULT", "", "{\"keyword\":\"无此内容\"}");
        assertTrue(screen(), screen().contains("全部 \"无此内容\" 的结果") && !screen().contains("李华"));
    }
}
