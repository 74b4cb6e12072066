/*
 * The start command's program (see ./start): runs the app under Robolectric as its host, with the
 * local server, launches the launcher activity (or the course program), then runs each step and after
 * each prints the foreground activity, the visible texts (with view id names), toasts, dialogs and
 * the server calls it saw, and saves a screenshot where native graphics runs.
 * Steps come in the system property "start.steps", separated by newlines.
 */
package stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class StartRun {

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
    public void run() throws Exception {
        String course = System.getProperty("start.launch", "");
        if (course.isEmpty()) {
            device.launchHome();
        } else {
            device.launch(new android.content.Intent().setClassName(RuntimeEnvironment.getApplication(), course));
        }
        report("start");
        if (device.server.headers().get("jid") != null) {
            System.out.println("jid header: " + device.server.headers().get("jid"));
        }
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.split("\n")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            n++;
            step(step.trim().replace("{server}", device.server.url()));   // the local server's url in a step
            report(n + " " + step.trim());
        }
        device.finishAll();
    }

    private static void step(String step) throws Exception {
        String[] p = step.split(":", 2);
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "key":
                device.key(KeyEvent.keyCodeFromString("KEYCODE_" + arg));
                break;
            case "click":
                device.click(arg);
                break;
            case "type": {
                String[] a = arg.split(":", 2);
                device.type(a[0], a.length > 1 ? a[1] : "");
                break;
            }
            case "action": {
                // ACTION[:id[:param]]; an id that is JSON ({...} or [...]) may hold ':' itself.
                String[] a = arg.split(":", 2);
                String rest = a.length > 1 ? a[1] : "";
                int end = rest.startsWith("{") || rest.startsWith("[") ? jsonEnd(rest) : rest.indexOf(':');
                String id = end < 0 ? rest : rest.substring(0, end);
                String param = end < 0 || end >= rest.length() ? "" : rest.substring(end + 1);
                device.action(a[0], id, param);
                break;
            }
            case "push":
                device.push(arg);
                break;
            case "phone": {
                // phone:CALL[:json], what a phone does on the server after scanning the TV's QR code
                String[] a = arg.split(":", 2);
                try {
                    System.out.println("phone: " + JSON.toJSONString(device.server.phone(a[0], a.length > 1 ? a[1] : "")));
                } catch (stub.server.LocalServer.Refusal r) {
                    System.out.println("phone: refused: " + r.getMessage());
                }
                device.settle();
                break;
            }
            case "usb": {
                // usb:mount mounts a drive whose video folder holds two videos and a text file; usb:eject
                File drive = new File(System.getProperty("java.io.tmpdir"), "usb-drive");
                File folder = new File(drive, "健康中国短视频");
                folder.mkdirs();
                for (String name : new String[]{"1.mp4", "2.mkv", "说明.txt"}) {
                    new FileOutputStream(new File(folder, name)).close();
                }
                device.usb("eject".equals(arg) ? android.content.Intent.ACTION_MEDIA_EJECT : android.content.Intent.ACTION_MEDIA_MOUNTED, drive);
                break;
            }
            case "voice": {
                // voice:wakeup:<word> or voice:<topic>[:<data>]
                String[] a = arg.split(":", 2);
                device.voice(a[0], a.length > 1 ? a[1] : "");
                break;
            }
            case "photo":
                // photo:<file of stubs/server/seed/static>, picked in the gallery or shot with the camera the app opened
                device.photo(arg);
                break;
            case "js": {
                // js:[<object>.]<method>[:<arg>...], the open page's script calling the app's bridge ("android")
                String[] a = arg.split(":", -1);
                int dot = a[0].indexOf('.');
                System.out.println("js: " + device.js(dot < 0 ? "android" : a[0].substring(0, dot), a[0].substring(dot + 1),
                        java.util.Arrays.copyOfRange(a, 1, a.length)));
                break;
            }
            case "wait":
                device.waitFor(Long.parseLong(arg));
                break;
            case "sleep":
                device.sleep(Long.parseLong(arg));
                break;
            default:
                System.out.println("unknown step: " + step);
        }
    }

    /** The end of the JSON value that starts the text (bracket depth, strings skipped). */
    private static int jsonEnd(String text) {
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 0) {
                return i + 1;
            }
        }
        return text.length();
    }

    private static void report(String title) {
        Activity top = device.top();
        StringBuilder sb = new StringBuilder();
        sb.append("=== ").append(title).append('\n');
        sb.append("activity: ").append(top == null ? "-" : top.getClass().getName()).append('\n');
        if (top != null) {
            sb.append(Device.texts(top.getWindow().getDecorView()));
        }
        for (Dialog d : device.dialogs()) {
            sb.append("dialog: ").append(d.getClass().getName()).append('\n');
            sb.append(Device.texts(d.getWindow().getDecorView()));
        }
        for (String t : device.newToasts()) {
            sb.append("toast: ").append(t).append('\n');
        }
        for (String t : device.newSpeech()) {
            sb.append("tts: ").append(t).append('\n');
        }
        for (String c : device.newCalls()) {
            sb.append("server: ").append(c).append('\n');
        }
        for (android.content.Intent i : device.newBroadcasts()) {
            sb.append("broadcast: ").append(i.getAction()).append(' ').append(i.getExtras()).append('\n');
        }
        for (android.content.Intent i : device.newExternalIntents()) {
            sb.append("intent: ").append(i.getAction()).append(' ').append(i.getData()).append(' ').append(i.getType()).append('\n');
        }
        for (String b : device.newBusValues()) {
            sb.append("bus: ").append(b).append('\n');
        }
        System.out.print(sb);
        screenshot(top, title);
    }

    private static void screenshot(Activity top, String title) {
        String dir = System.getProperty("start.png");
        if (dir == null || top == null) {
            return;
        }
        try {
            View decor = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new android.graphics.Canvas(bitmap));
            File f = new File(dir, title.split(" ")[0] + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + f);
        } catch (Throwable e) {
            System.out.println("screenshot: none (" + e.getClass().getSimpleName() + ")");
        }
    }
}
