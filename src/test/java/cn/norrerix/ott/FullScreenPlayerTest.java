/*
 * Opens the full-screen player by route with an id and params JSON, then checks the play state,
 * the title, whether the bottom bar is shown and when the player closes. A plain id is sent to
 * epg/play/url as vid, and an id containing a dash is sent as pid. Some ids resolve to a video and
 * others to a live programme, which may or may not be on air. A url inside the params is played
 * without asking the server. Failed lookups show a toast and close the player, leaving the home
 * screen on top.
 */
package cn.norrerix.ott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import cn.norrerix.ott.app.ui.base.activity.FullScreenPlayerActivity;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.lib.ui.player.FullScreenPlayer;

import static cn.norrerix.ott.lib.ui.player.StandardGSYCustomVideoPlayer.CURRENT_STATE_PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The full-screen player plays a url, or an id the server resolves to a video or a live programme. */
public class FullScreenPlayerTest extends AppTest {

    @Test
    public void idResolvesToAVideoThatPlaysToItsEnd() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.newCalls();
        device.action("OPEN_FULL_SCREEN_PLAYER", "201", "{\"title\":\"科普视频\"}");
        assertEquals(FullScreenPlayerActivity.class, device.top().getClass());
        // The id "201" goes into vid, with pid empty and type -1.
        assertTrue(device.newCalls().contains("epg/play/url {\"vid\":\"201\",\"pid\":\"\",\"type\":\"-1\"}"));
        assertEquals(CURRENT_STATE_PLAYING, player().getCurrentState());
        assertEquals("科普视频", ((TextView) device.find("title")).getText().toString());
        assertEquals(View.VISIBLE, device.find("layout_bottom").getVisibility());   // a video can seek
        // The player closes after the clip ends, so home is back on top.
        device.waitFor(1500);                                  // the clip ends: the player closes
        assertEquals(HomeActivity.class, device.top().getClass());
    }

    @Test
    public void liveProgrammeOnAirPlaysWithoutSeekBar() {
        device.action("OPEN_FULL_SCREEN_PLAYER", "501", "{\"title\":\"直播\"}");
        assertEquals(CURRENT_STATE_PLAYING, player().getCurrentState());
        assertEquals(View.GONE, device.find("layout_bottom").getVisibility());
        // While the programme is on air, the background image view has no drawable.
        assertNull(((ImageView) device.find("live_bg")).getDrawable());
    }

    @Test
    public void liveProgrammeOffAirShowsItsImage() {
        device.action("OPEN_FULL_SCREEN_PLAYER", "502", "{\"title\":\"直播\"}");
        assertTrue(player().getCurrentState() != CURRENT_STATE_PLAYING);
        // When the programme is off air, the player does not play, and the background view shows
        // an image.
        assertNotNull(InfoPagesTest.image((ImageView) device.find("live_bg")));
    }

    @Test
    public void unknownLiveProgrammeClosesWithAMessage() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_FULL_SCREEN_PLAYER", "999", "{\"title\":\"直播\"}");
        assertTrue(device.newToasts().contains("直播节目不存在~"));
        assertEquals(HomeActivity.class, device.top().getClass());
    }

    @Test
    public void refusedPlayUrlClosesWithAMessage() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_FULL_SCREEN_PLAYER", "9-9", "{\"title\":\"科普视频\"}");   // an unknown video: 404
        // Because "9-9" contains a dash, it is sent as pid with vid empty, and the server's
        // refusal shows a toast and closes the player.
        assertTrue(device.newCalls().contains("epg/play/url {\"vid\":\"\",\"pid\":\"9-9\",\"type\":\"-1\"}"));
        assertTrue(device.newToasts().contains("获取播放地址失败~"));
        assertEquals(HomeActivity.class, device.top().getClass());
    }

    @Test
    public void urlInParamsPlaysWithoutAskingTheServer() {
        // The earlier calls are cleared, so the check below sees only calls made while this player
        // opens.
        device.newCalls();
        device.action("OPEN_FULL_SCREEN_PLAYER", "", "{\"url\":\"" + device.server.url() + "/static/video202.mp4\"}");
        assertEquals(CURRENT_STATE_PLAYING, player().getCurrentState());
        assertTrue(device.newCalls().stream().noneMatch(c -> c.startsWith("epg/play/url")));
    }

    /**
     * Looks up the player view on the top screen and casts it, so that its playback state can be
     * read.
     */
    private static FullScreenPlayer player() {
        return (FullScreenPlayer) device.find("fullscreen_player");
    }
}
