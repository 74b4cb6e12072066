/*
 * Shows the USB button when a drive is mounted and loops the videos of one named folder on that
 * drive. drive builds a mounted folder inside a JUnit temporary folder and creates the named files
 * in its subfolder. playing reads the video URI set on the full-screen player. Mount and eject
 * broadcasts are sent through device.usb, and ejecting returns to the service screen and hides the
 * button.
 */
package cn.norrerix.ott;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import cn.norrerix.ott.app.ui.base.activity.LopperFullScreenPlayerActivity;
import cn.norrerix.ott.app.ui.dtdservice.activity.DtDServiceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mounted USB drive shows the USB button, which plays the videos of the drive's folder in a loop. */
public class UsbTest extends AppTest {

    /**
     * The temporary folder gives each test new drive folders and deletes them afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mountedDriveLoopsItsVideosUntilEjected() throws IOException {
        device.action("OPEN_DOOR_TO_DOOR_SERVICE", "", "");
        assertEquals(View.GONE, device.find("tv_usb").getVisibility());
        // Only a.mp4 and b.MKV count as videos. A bare "mp4" name, a text file and an image are
        // skipped, and the extension matches regardless of case.
        File drive = drive("a.mp4", "b.MKV", "说明.txt", "cover.jpg", "mp4");
        device.usb(Intent.ACTION_MEDIA_MOUNTED, drive);
        assertEquals(View.VISIBLE, device.find("tv_usb").getVisibility());
        device.click("tv_usb");
        assertEquals(LopperFullScreenPlayerActivity.class, device.top().getClass());
        String first = playing();
        device.waitFor(1000);                                   // each clip plays a second
        String second = playing();
        String folder = new File(drive, "健康中国短视频").getPath();
        // The two clips are compared as a set because their play order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(folder + "/a.mp4", folder + "/b.MKV")),
                new HashSet<>(Arrays.asList(first, second)));
        device.waitFor(1000);
        // After two seconds the first clip plays again, so the list loops.
        assertEquals(first, playing());                         // and round again
        device.usb(Intent.ACTION_MEDIA_EJECT, drive);
        assertTrue(device.newToasts().contains("U盘已拔出"));
        assertEquals(DtDServiceActivity.class, device.top().getClass());
        assertEquals(View.GONE, device.find("tv_usb").getVisibility());
    }

    @Test
    public void folderWithoutVideosPlaysNothing() throws IOException {
        device.action("OPEN_DOOR_TO_DOOR_SERVICE", "", "");
        // Neither "a.mp4.txt" nor a bare "mp4" counts as a video, so the player opens but no URI
        // is set.
        device.usb(Intent.ACTION_MEDIA_MOUNTED, drive("说明.txt", "a.mp4.txt", "mp4"));
        device.click("tv_usb");
        assertEquals(LopperFullScreenPlayerActivity.class, device.top().getClass());
        assertNull(playing());
    }

    @Test
    public void driveWithoutTheFolderOpensNothing() throws IOException {
        device.action("OPEN_DOOR_TO_DOOR_SERVICE", "", "");
        // A drive without the named subfolder leaves the click on the service screen.
        device.usb(Intent.ACTION_MEDIA_MOUNTED, tmp.newFolder());
        device.click("tv_usb");
        assertEquals(DtDServiceActivity.class, device.top().getClass());
    }

    private File drive(String... files) throws IOException {
        File drive = tmp.newFolder();
        File folder = new File(drive, "健康中国短视频");
        // The mkdir assertion makes setup fail at once if the subfolder cannot be created.
        assertTrue(folder.mkdir());
        for (String f : files) {
            assertTrue(new File(folder, f).createNewFile());
        }
        return drive;
    }

    private static String playing() {
        // This returns the URI string set on the player, or null when no video was given.
        return shadowOf((VideoView) device.find("fullscreen_player")).getVideoURIString();
    }
}
