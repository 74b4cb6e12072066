/*
 * Checks the app's web screen and its JS bridge. Pages open through actions with a JSON parameter.
 * The assertions read the shadow WebView's last loaded URL and its extra headers. Bridge methods
 * run through Device.js, which calls the named method on a separate thread and settles afterwards.
 * The tests cover the platform header, speech and playback controls, the login and quit calls, the
 * sign-in page from the unzipped local site, login-gated pages, and binding a sub-app for the
 * signed-in viewer.
 */
package cn.norrerix.ott;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.norrerix.ott.app.manager.AssetsZipMananger;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.app.ui.web.H5WebActivity;
import cn.norrerix.ott.lib.login.AccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages with the app's headers and the JS bridge; the daily sign-in opens the local site. */
public class WebTest extends AppTest {

    /**
     * The front window's web_view; find throws when the screen has none.
     */
    private static WebView web() {
        return (WebView) device.find("web_view");
    }

    /** A bridge call as the page's script makes it (the host calls it on the WebView's own thread). */
    private static Object js(String method, String... args) throws Exception {
        // Uses the object registered as "android"; every argument is a String, so Device.js looks
        // the method up with that many String parameters.
        return device.js("android", method, args);
    }

    @Test
    public void pageLoadsWithTheAppsHeadersAndItsBridgeActs() throws Exception {
        String url = device.server.url() + "/static/news.html";
        device.action("OPEN_WEB", "", "{\"url\":\"" + url + "\"}");
        assertEquals(url, shadowOf(web()).getLastLoadedUrl());
        assertEquals("b_a", shadowOf(web()).getLastAdditionalHttpHeaders().get("platform"));
        // getRequestHeader hands the page the same headers as a JSON string, so the script sees
        // what the load sent.
        assertEquals("b_a", JSON.parseObject((String) js("getRequestHeader")).getString("platform"));
        device.newSpeech();
        js("speakText", "今日签到成功");
        assertTrue(device.newSpeech().contains("今日签到成功"));   // the voice assistant's TTS
        // The bridge results are compared as boxed Integers, so these methods must return int
        // values, not strings.
        assertEquals(1, js("initSuccess"));
        js("speakHtml", "<p>多喝水</p>");
        // playState follows playback: 1 after speakHtml and resumePlay, 0 after pausePlay and
        // stopPlay.
        assertEquals(1, js("playState"));
        js("pausePlay");
        assertEquals(0, js("playState"));
        js("resumePlay");
        assertEquals(1, js("playState"));
        js("stopPlay");
        assertEquals(0, js("playState"));
        js("login");
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        // Back closes the login screen, so the quitApp call below reaches the web page again.
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        js("quitApp");
        assertFalse(device.top() instanceof H5WebActivity);
    }

    @Test
    public void remoteAddressLoadsAsGivenRelativeOneFromTheUnzippedSite() throws Exception {
        String cache = org.robolectric.RuntimeEnvironment.getApplication().getExternalCacheDir().getPath();
        // Polls up to 100 times, 50 ms apart (five seconds), until the asset path points into the
        // external cache dir; String.valueOf turns a null path into "null", so the check never
        // throws.
        for (int i = 0; i < 100 && !String.valueOf(AssetsZipMananger.getInstance().getLocalAssetsFilePath("h5.mp3")).startsWith(cache); i++) {
            Thread.sleep(50);   // the application unzips the site in the background
        }
        String index = AssetsZipMananger.getInstance().getLocalAssetsFilePath("h5.mp3");
        assertTrue(new String(Files.readAllBytes(new File(index).toPath()), StandardCharsets.UTF_8).contains("每日签到"));
        device.action("OPEN_SIGN_IN", "", "");                  // logged out: the login
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.login("1001");
        device.action("OPEN_SIGN_IN", "", "");                  // logged in: the local lottery page
        // The local page loads as a file URL with the lottery route as its fragment, and the
        // viewer's token is sent as a header.
        assertEquals("file:///" + index + "#/lotteryDraw/index", shadowOf(web()).getLastLoadedUrl());
        assertEquals(AccountManager.getInstance().getCurrentUser().getToken(), shadowOf(web()).getLastAdditionalHttpHeaders().get("token"));
        device.action("OPEN_WEB", "", "{\"adurl\":\"https://example.org/a\",\"url\":\"http://example.org/b\"}");
        assertEquals("http://example.org/b", shadowOf(web()).getLastLoadedUrl());   // url before adurl
        device.action("OPEN_NEWS_LIST", "", "{}");               // no address: the page closes
        // The earlier web page stays in front with its URL unchanged.
        assertTrue(device.top() instanceof H5WebActivity);
        assertEquals("http://example.org/b", shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void pageThatNeedsLoginSendsAGuestToTheLoginFirst() {
        // With needLogin set, a guest's open goes to the login screen; after login, the same
        // action loads the page.
        String page = "{\"url\":\"http://example.org/pay\",\"needLogin\":true}";
        device.action("OPEN_WEB", "", page);
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        device.login("1001");
        device.action("OPEN_WEB", "", page);
        assertEquals("http://example.org/pay", shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void appLoginBindsTheSignedInUserAndHandsTheServersAnswerToThePage() throws Exception {
        device.action("OPEN_WEB", "", "{\"url\":\"http://example.org/app\"}");
        // Without a login the bridge answers code 401; logged in with an empty password it answers
        // 400; with both values it answers 200, with the sub-app id and the uid.
        JSONObject refused = JSON.parseObject((String) js("appLogin", "kid", "pw"));
        assertEquals(401, refused.getIntValue("code"));
        device.login("1001");
        assertEquals(400, JSON.parseObject((String) js("appLogin", "kid", "")).getIntValue("code"));
        // Drains the log so the bind request is the only new call.
        device.newCalls();
        JSONObject bound = JSON.parseObject((String) js("appLogin", "kid", "pw"));
        assertEquals(200, bound.getIntValue("code"));
        assertEquals("kid", bound.getJSONObject("data").getString("subAppId"));
        assertEquals("1001", bound.getJSONObject("data").getString("uid"));
        String call = device.newCalls().toString();
        // The bind call must be the first new call and name t_h5 as its sub-platform.
        assertTrue(call, call.startsWith("[user/user/bind-app ") && call.contains("\"subPlatform\":\"t_h5\""));
    }
}
