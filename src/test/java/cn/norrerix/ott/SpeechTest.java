/*
 * Tests the voice assistant by feeding recogniser events through device.voice(topic, payload). It
 * then reads back the dialog list, the activity on top and what was spoken, using
 * device.newSpeech, which empties on each read. Messages on the LiveDataBus channels speech_text,
 * disableWakeup and enableWakeup reach the speech side the same way the app's own screens post
 * them. Open commands carry an actionName and optional fields. Their outcome is checked by the
 * screen opened, its actionParam extra and the requests it sends.
 */
package cn.norrerix.ott;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavador.dui.dds.DDS;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.app.ui.search.activity.SearchResultActivity;
import cn.norrerix.ott.app.ui.weather.WeatherActivity;
import cn.norrerix.ott.app.ui.web.H5WebActivity;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.speech.ui.SpeechActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice assistant. Its licence check (doAuth) always refuses; what the SDK delivers after
 * recognising speech is handed in by the host (Device.voice), as a run's voice: step does.
 */
public class SpeechTest extends AppTest {

    /**
     * Collects the text of each attached row of the dialog list in order. Only rows currently laid
     * out as children are read.
     */
    private static List<String> dialog() {
        RecyclerView list = (RecyclerView) device.find("recycler_view");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i).findViewById(cn.norrerix.ott.speech.R.id.tv_text)).getText().toString());
        }
        return lines;
    }

    @Test
    public void wakeWordOpensThePanelWithTheDialogAndCommandsOpenScreens() {
        device.action("OPEN_HOME_PAGE", "", "");
        // Reading here discards earlier speech, so the later check sees only what the message
        // below causes.
        device.newSpeech();
        device.voice("wakeup", "小康小康");
        assertEquals(SpeechActivity.class, device.top().getClass());
        device.voice("context.output.text", "{\"text\":\"我在，请说\"}");
        // The wake word and the assistant's reply each become a row.
        assertEquals("[小康小康, 我在，请说]", dialog().toString());
        LiveDataBus.get().with("speech_text").setValue("您今天测血压了吗？");   // e.g. a questionnaire question
        assertTrue(device.newSpeech().contains("您今天测血压了吗？"));
        device.voice("open", "{\"actionName\":\"OPEN_WEATHER\"}");
        assertEquals(WeatherActivity.class, device.top().getClass());
        assertFalse(DDS.getInstance().isAuthSuccess());   // all this runs while the licence check refuses
    }

    @Test
    public void openCommandBranches() {
        device.action("OPEN_HOME_PAGE", "", "");
        // An unknown action, a payload that is not JSON and an unsubscribed command all leave the
        // home screen in place.
        device.voice("open", "{\"actionName\":\"OPEN_NO_SUCH_SCREEN\"}");
        device.voice("open", "not json");
        device.voice("close", "{\"actionName\":\"OPEN_WEATHER\"}");   // a command nobody subscribed to
        assertEquals(HomeActivity.class, device.top().getClass());
        device.newCalls();
        device.voice("open", "{\"actionName\":\"OPEN_SEARCH_RESULT\",\"keyword\":\"高血压\",\"type\":\"1\",\"x\":\"y\"}");
        assertEquals(SearchResultActivity.class, device.top().getClass());
        // The unknown field "x" is dropped. actionParam keeps only keyword and type, in their
        // original order.
        assertEquals("{\"keyword\":\"高血压\",\"type\":\"1\"}", device.top().getIntent().getStringExtra("actionParam"));
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("epg/search/search ") && c.contains("\"query\":\"高血压\"")));
        device.voice("open", "{\"actionName\":\"OPEN_SIGN\"}");     // signs in without a login check
        assertEquals(H5WebActivity.class, device.top().getClass());
        assertTrue(shadowOf((android.webkit.WebView) device.find("web_view")).getLastLoadedUrl().endsWith("index.html#/lotteryDraw/index"));
    }

    @Test
    public void wakeUpSwitchesAndSilenceClosesThePanel() {
        device.action("OPEN_HOME_PAGE", "", "");
        LiveDataBus.get().with("disableWakeup").setValue(new Object());   // as a video call does
        device.voice("wakeup", "小康小康");
        assertEquals(HomeActivity.class, device.top().getClass());
        LiveDataBus.get().with("enableWakeup").setValue(new Object());
        device.voice("wakeup", "小康小康");
        assertEquals(SpeechActivity.class, device.top().getClass());
        // Silence closes the panel and returns to the home screen.
        device.voice("avatar.silence", "");
        assertEquals(HomeActivity.class, device.top().getClass());
        device.voice("wakeup", "小康小康");                                   // a new dialog starts empty
        assertEquals("[小康小康]", dialog().toString());
    }

    @Test
    public void stoppedEngineSpeaksAndWakesNoMore() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.finishAll();                                                  // the service stops: the engine is released
        // After the release the init status reads 0.
        assertEquals(0, DDS.getInstance().getInitStatus());
        device.newSpeech();
        LiveDataBus.get().with("speech_text").setValue("你好");
        LiveDataBus.get().with("enableWakeup").setValue(new Object());
        // After the release, neither a speech_text message nor re-enabling wake-up produces
        // speech.
        assertTrue(device.newSpeech().isEmpty());
        assertFalse(DDS.getInstance().getAgent().getWakeupEngine().wakeup("小康小康"));
    }
}
