package cn.norrerix.ott;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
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

    /** ARouter keeps the application it was first started with (static): this test's one starts screens. */
    @Before
    public void open() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        device.finishAll();
        cn.norrerix.ott.lib.login.AccountManager.getInstance().logOut();
        // The logout's event is posted to the main looper, which is reset after the test: deliver it now,
        // or LiveData keeps it pending and drops every later event of the same key.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks in the front picker dialog the item at each index, one per column, and submits. */
    static void pick(int... indexes) {
        android.view.View root = device.dialogs().get(device.dialogs().size() - 1).getWindow().getDecorView();
        java.util.List<cn.qqtheme.framework.widget.WheelView> wheels = new java.util.ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < indexes.length; i++) {
            wheels.get(i).setSelectedIndex(indexes[i]);
        }
        java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
        root.findViewsWithText(ok, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        device.settle();
    }

    private static void wheels(android.view.View v, java.util.List<cn.qqtheme.framework.widget.WheelView> out) {
        if (v instanceof cn.qqtheme.framework.widget.WheelView) {
            out.add((cn.qqtheme.framework.widget.WheelView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
