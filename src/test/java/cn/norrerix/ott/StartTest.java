package cn.norrerix.ott;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.norrerix.ott.app.ui.boot.activity.SplashActivity;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the app starts on its splash, authenticates the device, and stays there when refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StartTest {

    static Device device;

    @BeforeClass
    public static void server() throws Exception {
        device = new Device();
    }

    @AfterClass
    public static void end() throws Exception {
        device.server.shutdown();
    }

    @Test
    public void refusedDeviceStaysOnSplash() {
        device.launchHome();
        device.waitFor(5000);
        assertTrue(device.newToasts().contains("该应用已被禁用~"));
        assertTrue(device.newCalls().contains("user/authentication/index {}"));
        assertEquals(SplashActivity.class, device.top().getClass());
        device.finishAll();
    }
}
