/*
 * Opens each information page by action and checks that it puts an image on screen. The `image`
 * helper polls, because Glide fills image views from its own threads. The single-image page gets a
 * JSON array of image URLs on the test server as the action's third argument. That page closes
 * itself when the array is missing, and the video-consult intro goes behind the login gate.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.norrerix.ott.app.ui.home.activity.ComingSoonActivity;
import cn.norrerix.ott.app.ui.home.activity.SingleImageAct;
import cn.norrerix.ott.app.ui.home.activity.VideoChatActivity;
import cn.norrerix.ott.app.ui.user.AboutActivity;
import cn.norrerix.ott.app.ui.user.CustomerServiceAct;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The about, customer-service, single-image, coming-soon and video-consult pages show their images. */
public class InfoPagesTest extends AppTest {

    @Test
    public void infoPagesShowTheirImages() {
        device.action("OPEN_ABOUT_US", "", "");
        assertEquals(AboutActivity.class, device.top().getClass());
        assertNotNull(image((ImageView) device.find("iv_root")));
        device.action("OPEN_CUSTOMER_SERVICE", "", "");
        assertEquals(CustomerServiceAct.class, device.top().getClass());
        assertNotNull(image((ImageView) device.find("iv_image")));
        // Image URLs point at the test server's static path, so the images load without outside
        // network access.
        String url = device.server.url() + "/static/";
        device.action("OPEN_SINGLE_IMAGE", "", "[\"" + url + "about_us.png\",\"" + url + "helper.png\"]");
        RecyclerView list = (RecyclerView) device.find("tv_recycleview");
        assertEquals(2, list.getAdapter().getItemCount());
        ImageView first = (ImageView) list.getChildAt(0);
        assertNotNull(image(first));
        // The row's height is the screen width times 108/192, and 1080 is what that gives on this
        // test's screen.
        assertEquals(1080, first.getLayoutParams().height);   // screen wide, the image's 192:108
        device.action("OPEN_COMING_SOON", "", "");
        assertEquals(ComingSoonActivity.class, device.top().getClass());
        assertNotNull(((ImageView) device.find("image")).getDrawable());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);              // the image closes the page
        // Closing the coming-soon page uncovers the single-image page opened before it.
        assertEquals(SingleImageAct.class, device.top().getClass());
    }

    @Test
    public void videoConsultIntroNeedsLoginAndShowsItsImage() {
        device.action("OPEN_VIDEO_CHAT", "", "");
        // Not logged in, the route sends the user to QR login instead.
        assertEquals(QrCodeLoginActivity.class, device.top().getClass());
        // Launching the activity by intent skips the route's login gate, so the intro page can be
        // checked on its own.
        device.launch(new Intent(RuntimeEnvironment.getApplication(), VideoChatActivity.class));
        assertNotNull(image((ImageView) device.find("iv_root")));
    }

    @Test
    public void singleImageWithoutImagesCloses() {
        device.action("OPEN_HOME_PAGE", "", "");
        device.action("OPEN_SINGLE_IMAGE", "", "");
        // With no image list the page finishes at once, leaving the home page on top.
        assertEquals("cn.norrerix.ott.app.ui.home.activity.HomeActivity", device.top().getClass().getName());
    }

    /** The image Glide has put into the view (it decodes on its own threads). */
    static Drawable image(ImageView view) {
        // Waits at most 30 times 100 ms, about three seconds, then returns whatever is there. A
        // null result makes the caller's `assertNotNull` fail.
        for (int i = 0; i < 30 && view.getDrawable() == null; i++) {
            device.waitFor(100);
        }
        return view.getDrawable();
    }
}
