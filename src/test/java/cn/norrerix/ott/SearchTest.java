package cn.norrerix.ott;

import android.view.KeyEvent;

import org.junit.Test;

import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoDetailAct;
import cn.norrerix.ott.app.ui.search.activity.SearchResultActivity;

import static cn.norrerix.ott.ScienceTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24: the keyboard, hot words, suggestions, categorised results, "guess you like", the voice result screen. */
public class SearchTest extends AppTest {

    @Test
    public void typedInitialsFindCategorisedResultsThatOpen() {
        device.action("OPEN_SEARCH", "", "");
        assertTrue(screen(), screen().contains("tv_title: 热门搜索") && screen().contains("tv_hots: 儿童发烧"));
        ScienceTest.clickText("G");                           // the suggestion 高血压 is searched at once
        String s = screen();
        assertTrue(s, s.contains("tv_title: 猜你想搜") && s.contains("tv_hots: 高血压的预防"));
        assertTrue(s, s.contains("全部 \"高血压\" 的结果") && s.contains("搜索到 \"4\" 条"));
        ScienceTest.textView("视频").requestFocus();          // focus on a category searches in it
        device.find("rec_result").requestFocus();
        device.settle();
        assertTrue(device.newCalls().toString().contains("\"query\":\"高血压\",\"pageSize\":\"60\",\"type\":\"7\""));
        assertTrue(screen(), screen().contains("搜索到 \"1\" 条"));
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(PopularScienceVideoDetailAct.class, device.top().getClass());
    }

    @Test
    public void deleteAndClearKeysAndNoMatchShowsGuessYouLike() {
        device.action("OPEN_SEARCH", "video", "");           // video search: hot words that find videos
        assertTrue(device.newCalls().contains("epg/search/hot {\"type\":\"7\"}"));
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);            // the first key leaves touch mode
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);            // A finds nothing
        assertTrue(device.newCalls().contains("epg/search/suggest {\"query\":\"A\",\"type\":\"7\"}"));
        assertTrue(screen(), screen().contains("TextView: A") && screen().contains("猜你喜欢")
                && screen().contains("儿童发烧护理"));
        ScienceTest.clickText("删除");
        assertTrue(screen(), screen().contains("tv_title: 热门搜索"));
        device.newCalls();
        ScienceTest.clickText("清空");                        // already empty: nothing is asked
        assertTrue(device.newCalls().isEmpty());
    }

    @Test
    public void voiceResultScreenSearchesTheKeyword() {
        device.action("OPEN_SEARCH_RESULT", "", "{\"keyword\":\"儿童发烧\",\"type\":\"3\"}");
        assertEquals(SearchResultActivity.class, device.top().getClass());
        assertTrue(screen(), screen().contains("全部 \"儿童发烧\" 的结果") && screen().contains("tv_name: 李华"));
        device.action("OPEN_SEARCH_RESULT", "", "{\"keyword\":\"无此内容\"}");
        assertTrue(screen(), screen().contains("全部 \"无此内容\" 的结果") && !screen().contains("李华"));
    }
}
