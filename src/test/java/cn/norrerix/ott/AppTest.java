package cn.norrerix.ott;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Device;

/**
 * The app on a 1920x1080 TV under Robolectric, with the local server in place of the backend; each
 * test class has its own server, started before the app so that the app's hosts point at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public abstract class AppTest {

    static Device device;

    @BeforeClass
    public static void server() throws Exception {
        device = new Device();
    }

    @AfterClass
    public static void end() throws Exception {
        device.server.shutdown();
    }

    @After
    public void close() {
        device.finishAll();
        cn.norrerix.ott.lib.login.AccountManager.getInstance().logOut();
    }
}
