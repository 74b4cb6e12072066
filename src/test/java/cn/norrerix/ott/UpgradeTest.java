/*
 * Drives the update check against the server's "upgrade" data. Each test rewrites that data's
 * release entry before the check starts. checkUpdate launches the app, calls
 * SplashActivity.checkUpdate directly and empties the call log, so later checks see only the calls
 * made after the offer. Downloads finish on another thread, so waitUntil polls for their effects.
 * Installs are seen as ACTION_VIEW intents that leave the app.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.app.ui.boot.activity.SplashActivity;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The update check (behind the device-auth gate, started as SplashActivity does after it) offers
 * the server's newer version, downloads and checks the APK and asks the installer to install it.
 */
public class UpgradeTest extends AppTest {

    private static String md5;

    private JSONObject release() {
        return device.server.data("upgrade").getJSONObject("release");
    }

    @Before
    public void release31300() {
        // The original is captured only on the first run, before any test has changed it.
        if (md5 == null) {
            md5 = release().getString("md5");
        }
        // These fields are reset before every test so a change made in one test does not carry
        // into the next. versionId 31300 is shown as 3.13.0.
        release().put("md5", md5);
        release().put("forced", "0");
        release().put("versionId", "31300");
        release().put("packageLocation", device.server.url() + "/static/health-3.13.0.apk");
    }

    /** The splash as device authentication would leave it, then its update check. */
    private void checkUpdate() {
        device.launchHome();
        ((SplashActivity) device.top()).checkUpdate();
        device.settle();
        device.newCalls();
    }

    @Test
    public void newerVersionIsOfferedDownloadedCheckedAndInstalled() {
        checkUpdate();
        assertEquals("新版本：3.13.0", text("newversion"));
        assertEquals("新增用药提醒\n修复已知问题", text("newversion_desc"));
        device.key(android.view.KeyEvent.KEYCODE_DPAD_CENTER);   // 立即升级
        Intent install = installIntent();
        assertTrue(install.getData().toString().endsWith("/updateapk/3.13.0.apk"));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download report is sent only after a verified download, which the wrong-md5 test
        // confirms by its absence.
        assertTrue(device.newCalls().contains("upgrade/upgrade/down {\"t\":\"0\"}"));
    }

    @Test
    public void downloadWithWrongMd5IsDeletedAndTheAppGoesOn() {
        // A wrong md5 makes the download fail its check. The file is deleted, a toast shows, the
        // app goes on to home, and no install intent or download report follows.
        release().put("md5", "0123456789abcdef0123456789abcdef");
        checkUpdate();
        device.click("update");
        waitUntil(() -> device.top() instanceof HomeActivity);
        List<String> toasts = device.newToasts();
        assertTrue(toasts.toString(), toasts.contains("md5校验未通过"));
        assertFalse(new java.io.File(device.top().getExternalFilesDir(null), "updateapk/3.13.0.apk").exists());
        assertTrue(device.newExternalIntents().isEmpty());
        assertFalse(device.newCalls().stream().anyMatch(c -> c.startsWith("upgrade/upgrade/down")));
    }

    @Test
    public void downloadAddressAnswering404FailsTheDownload() {
        release().put("packageLocation", device.server.url() + "/static/health-missing.apk");   // 404
        checkUpdate();
        device.click("update");
        waitUntil(() -> device.top() instanceof HomeActivity);
        List<String> toasts = device.newToasts();
        assertTrue(toasts.toString(), toasts.contains("下载失败"));
    }

    @Test
    public void versionNotNewerGoesStraightHome() {
        // A versionId of 31200 is not offered as newer, so no dialog appears and the app goes
        // home.
        release().put("versionId", "31200");
        checkUpdate();
        assertTrue(device.dialogs().isEmpty());
        assertEquals(HomeActivity.class, device.top().getClass());
    }

    @Test
    public void forcedUpdateDownloadsInTheBackgroundThenInstallsOrQuits() {
        release().put("forced", "1");
        checkUpdate();
        assertEquals(HomeActivity.class, device.top().getClass());   // no dialog: on to home
        // A forced update downloads without a dialog. The FORCE_DOWNLOAD_SERVICE broadcast and the
        // stored version code show that it finished.
        waitUntil(() -> device.newBroadcasts().stream().anyMatch(i -> "FORCE_DOWNLOAD_SERVICE".equals(i.getAction())));
        assertEquals("31300", LocalData.getKV("UPDATE_VERSION_CODE"));
        // The next start offers the downloaded APK; the user may only install it or quit the app.
        checkUpdate();
        assertEquals("退出应用", text("quit"));
        assertEquals(android.view.View.GONE, device.find("skip").getVisibility());
        device.click("update");
        // The second start installs the file already downloaded, whose path lacks the .apk suffix
        // seen in the normal flow.
        assertTrue(installIntent().getData().toString().endsWith("/updateapk/3.13.0"));
        assertTrue(device.newCalls().isEmpty());   // installed from the download, not fetched again
    }

    private static String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private static Intent installIntent() {
        List<Intent> intents = new java.util.ArrayList<>();
        // addAll returns true when anything was added, so the condition holds once at least one
        // intent has arrived. The first collected intent is the one returned.
        waitUntil(() -> intents.addAll(device.newExternalIntents()) || !intents.isEmpty());
        assertEquals(Intent.ACTION_VIEW, intents.get(0).getAction());
        return intents.get(0);
    }

    /** The download runs on the network's own thread: wait (at most 5 s) for its result. */
    private static void waitUntil(BooleanSupplier done) {
        // The condition is checked once before any wait. After that, up to 50 waits of 100 ms
        // follow, 5 s in all, and the assertion fails if it never holds.
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 50 && !met; i++) {
            device.waitFor(100);
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }
}
