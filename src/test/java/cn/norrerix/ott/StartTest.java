package cn.norrerix.ott;

import org.junit.Test;

import cn.norrerix.ott.app.ui.boot.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts on its splash, authenticates the device, and stays there when refused. */
public class StartTest extends AppTest {

    @Test
    public void refusedDeviceStaysOnSplash() {
        device.launchHome();
        device.waitFor(5000);
        assertTrue(device.newToasts().contains("该应用已被禁用~"));
        assertTrue(device.newCalls().contains("user/authentication/index {}"));
        assertEquals(SplashActivity.class, device.top().getClass());
    }
}
