/*
 * The host's part under Robolectric (in place of an Android TV): it launches the app's activities,
 * starts the ones the app asks for and finishes the ones that finish, hands remote-control keys to the
 * window, delivers push messages, and reports what the screen shows. Used by the start command
 * (StartRun) and by the tests.
 */
package stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    public final LocalServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private int seenToasts;
    private int seenCalls;
    private int seenSpeech;
    private final List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new ArrayList<>();
    private final List<Intent> external = new ArrayList<>();
    private int seenBroadcasts;
    private android.app.Application seenApp;
    private final java.util.Map<String, Object> seenBus = new java.util.HashMap<>();

    /** Rx work (the app's network calls run as Rx actions) running now. */
    private static final java.util.concurrent.atomic.AtomicInteger RX_RUNNING = new java.util.concurrent.atomic.AtomicInteger();

    /** Starts the local server and points the app's hosts at it (read when the app starts). */
    public Device() throws Exception {
        server = new LocalServer().start();
        System.setProperty("ott.server", server.url());
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> () -> {
            RX_RUNNING.incrementAndGet();
            try {
                action.call();
            } finally {
                RX_RUNNING.decrementAndGet();
            }
        });
    }

    /** Launches an activity as the launcher or another app would, then lets it settle. */
    public Activity launch(Intent intent) {
        String cls = intent.getComponent().getClassName();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
            pushActivity(Robolectric.buildActivity(c, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(cls, e);
        }
        settle();
        return top();
    }

    /** The launcher activity of the app's manifest. */
    public Activity launchHome() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(resolved != null ? resolved : main);
    }

    /**
     * Sends an action as a home tile, a push or a voice command does (ActionManager.startAction),
     * from the front screen (or the app when none is open), then lets the app settle.
     */
    public Activity action(String action, String id, String param) {
        android.content.Context from = top() != null ? top() : RuntimeEnvironment.getApplication();
        cn.norrerix.ott.lib.router.ActionManager.startAction(from, id, action, param);
        settle();
        return top();
    }

    /** Signs user UID in as the user does: the login screen, then the phone's confirmation on the server. */
    public void login(String uid) {
        action("OPEN_LOGIN", "", "");
        try {
            server.phone("login", "{\"uid\":" + uid + "}");
        } catch (LocalServer.Refusal r) {
            throw new IllegalStateException(r);
        }
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** A remote-control key, down then up, through the window as the system delivers it. */
    public void key(int keyCode) {
        View decor = focusWindowDecor();
        // Robolectric's Activity.getCurrentFocus answers only what was set on its shadow: the window's focus.
        shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus());
        long now = SystemClock.uptimeMillis();
        dispatch(decor, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        dispatch(decor, new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        settle();
    }

    /** The focused view of the front window. */
    public View focused() {
        return focusWindowDecor().findFocus();
    }

    /** Clicks the view with this id name in the front window. */
    public void click(String idName) {
        find(idName).performClick();
        settle();
    }

    /** Types text into the view with this id name in the front window (no name: the focused view). */
    public void type(String idName, String text) {
        View v = idName.isEmpty() ? focused() : find(idName);
        v.requestFocus();
        ((TextView) v).setText(text);
        settle();
    }

    /** Lets the app run for this long (its clock moves on), then settle. */
    public void waitFor(long ms) {
        // The app's clock and the real one (timers of the app's Rx work) move on together.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (long t = 1000; t <= ms && top() != null; t += 1000) {
            endVideoClips(top().getWindow().getDecorView());
        }
        settle();
    }

    /**
     * Lets real time pass while the app's clock stands still, then settle: the app's Rx timers (polls,
     * position reports) run on real time, and a played clip does not end meanwhile.
     */
    public void sleep(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /** A playing VideoView's clip ends after a second too (Robolectric's VideoView plays nothing). */
    private static void endVideoClips(View v) {
        if (v instanceof android.widget.VideoView) {
            org.robolectric.shadows.ShadowVideoView video = shadowOf((android.widget.VideoView) v);
            if (video.getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START
                    && video.getOnCompletionListener() != null) {
                video.getOnCompletionListener().onCompletion(null);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                endVideoClips(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** A USB drive mounted (MEDIA_MOUNTED) or ejected (MEDIA_EJECT) at this folder, as the system broadcasts it. */
    public void usb(String action, java.io.File drive) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, android.net.Uri.fromFile(drive)));
        settle();
    }

    /**
     * Runs the main looper until the app is quiet: no Rx work (network calls) running, and no new
     * server call, started or finished activity for a while (network answers arrive on other threads).
     */
    public void settle() {
        long deadline = System.currentTimeMillis() + 8000;
        long quietSince = System.currentTimeMillis();
        int calls = server.log().size();
        while (System.currentTimeMillis() < deadline) {
            // The app's clock runs as a real one would, so scrolls and animations finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean changed = deliverPushes() | followActivities();
            int now = server.log().size();
            if (changed || now != calls || RX_RUNNING.get() > 0) {
                calls = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        collectToasts();
    }

    /**
     * Push messages the server sent, as the push client delivers them: a broadcast to the app's
     * receiver, with the message (here the JSON itself) and its extras (the JSON).
     */
    private boolean deliverPushes() {
        boolean any = false;
        for (String json; (json = server.nextPush()) != null; any = true) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(pkg).setPackage(pkg);
            intent.putExtra("cn.jpush.android.MESSAGE", json);
            intent.putExtra("cn.jpush.android.EXTRA", json);
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
        return any;
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                external.add(next);   // an implicit intent for another app (installer, settings...)
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                pushActivity(Robolectric.buildActivity(c, next));
                changed = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) {
                    c.pause();
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                    }
                }
                c.stop().destroy();
                changed = true;
            }
        }
        // The system runs the services the app starts, until they stop themselves.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent() == null) {
                continue;   // a service of another app (bound through its action)
            }
            startService(next);
            changed = true;
        }
        for (int i = services.size() - 1; i >= 0; i--) {
            if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
                services.remove(i).destroy();
            }
        }
        topTask();
        return changed;
    }

    /** Starts a service the app asked for (or hands a running one the new start), as the system does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> s : services) {
            if (s.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                s.withIntent(intent).startCommand(0, services.size() + 1);
                return;
            }
        }
        try {
            Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(c, intent).create().startCommand(0, 1));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the voice SDK delivers after recognising speech: a wake word (topic "wakeup"), or a
     * message on a topic (a dialog text, a state, a command with its data); then lets the app settle,
     * including its half-second delays after a voice message.
     */
    public void voice(String topic, String data) {
        com.quavador.dui.dds.agent.Agent agent = com.quavador.dui.dds.DDS.getInstance().getAgent();
        if ("wakeup".equals(topic)) {
            agent.getWakeupEngine().wakeup(data);
        } else {
            agent.deliver(topic, data);
        }
        long until = System.currentTimeMillis() + 1000;
        do {
            settle();
        } while (System.currentTimeMillis() < until);
    }

    /** What the voice SDK has spoken (its TTS log) since the last call. */
    public List<String> newSpeech() {
        List<org.robolectric.shadows.ShadowLog.LogItem> log = org.robolectric.shadows.ShadowLog.getLogsForTag("TTSEngine");
        List<String> out = new ArrayList<>();
        for (int i = Math.min(seenSpeech, log.size()); i < log.size(); i++) {
            out.add(log.get(i).msg.replaceFirst("^speak -?\\d+: ", ""));
        }
        seenSpeech = log.size();
        return out;
    }

    /** The system's task list (ActivityManager.getRunningTasks) names the front activity. */
    private void topTask() {
        List<android.app.ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (top() != null) {
            android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
            task.topActivity = top().getComponentName();
            tasks.add(task);
        }
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /**
     * A push message as the push client delivers it: its broadcast to the app's receiver, with the
     * message (here the JSON itself) and its extras (the JSON), then lets the app settle.
     */
    public void push(String json) {
        server.push(json);
        settle();
    }

    /** The intents for other apps (e.g. the installer) the app sent since the last call. */
    public List<Intent> newExternalIntents() {
        List<Intent> out = new ArrayList<>(external);
        external.clear();
        return out;
    }

    /** The broadcasts the app sent since the last call (the push client's own, cn.jpush.*, left out). */
    public List<Intent> newBroadcasts() {
        sameApp();
        List<Intent> all = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        List<Intent> out = new ArrayList<>();
        for (; seenBroadcasts < all.size(); seenBroadcasts++) {
            Intent i = all.get(seenBroadcasts);
            if (i.getAction() == null || !i.getAction().startsWith("cn.jpush.")) {
                out.add(i);
            }
        }
        return out;
    }

    /** The app's event-bus (LiveDataBus) values posted since the last call, as "key = value". */
    public List<String> newBusValues() {
        List<String> out = new ArrayList<>();
        try {
            java.lang.reflect.Field f = cn.norrerix.ott.lib.utils.LiveDataBus.class.getDeclaredField("bus");
            f.setAccessible(true);
            java.util.Map<?, ?> bus = (java.util.Map<?, ?>) f.get(cn.norrerix.ott.lib.utils.LiveDataBus.get());
            synchronized (cn.norrerix.ott.lib.utils.LiveDataBus.get()) {
                for (java.util.Map.Entry<?, ?> e : bus.entrySet()) {
                    Object v = ((android.arch.lifecycle.LiveData<?>) e.getValue()).getValue();
                    if (v != null && v != seenBus.put((String) e.getKey(), v)) {
                        out.add(e.getKey() + " = " + v);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private void pushActivity(ActivityController<? extends Activity> next) {
        // The TV plays any media it is given (a second-long clip to Robolectric's player).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null) {
            prev.pause();
        }
        stack.add(next);
        topTask();
        sameApp();
        try {   // a TV has no touch screen: its windows start out of touch mode
            Method touch = org.robolectric.shadows.ShadowWindowManagerGlobal.class.getDeclaredMethod("setInTouchMode", boolean.class);
            touch.setAccessible(true);
            touch.invoke(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        next.setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));   // the first frame is drawn before network answers come in, as on a TV
        try {
            leaveTouchMode(next.get().getWindow().getDecorView());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (prev != null && !prev.get().isFinishing()) {
            prev.stop();
        }
    }

    /**
     * The gallery or the camera (other programs on the TV) that the front activity opened answers with
     * this picture of stubs/server/seed/static: the gallery with its file Uri, the camera by writing it
     * where EXTRA_OUTPUT points.
     */
    public void photo(String name) throws Exception {
        Activity top = top();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(r.intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())) {
                request = r;
            }
        }
        if (request == null) {
            throw new IllegalStateException("no gallery or camera is open");
        }
        File picture = new File(LocalServer.class.getResource("/seed/static/" + name).toURI());
        Intent answer = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(picture.toPath(), MediaProvider.file(out).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            answer = new Intent().setData(Uri.fromFile(picture));
        }
        shadowOf(top).receiveResult(request.intent, Activity.RESULT_OK, answer);
        settle();
    }

    /**
     * What a page's script does through the JS bridge: calls METHOD (a @JavascriptInterface one) of the
     * object the front activity's WebView registered as NAME, with these arguments, on the WebView's
     * bridge thread (not the main thread), then lets the app settle; what the method returns.
     */
    public Object js(String name, String method, String... args) throws Exception {
        android.webkit.WebView web = webView(top().getWindow().getDecorView());
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) {
            throw new IllegalStateException("no page with a bridge " + name + " is open");
        }
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        if (!m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
            throw new IllegalArgumentException(method + " is not open to pages");
        }
        java.util.concurrent.FutureTask<Object> call = new java.util.concurrent.FutureTask<>(() -> m.invoke(bridge, (Object[]) args));
        Thread page = new Thread(call, "JavaBridge");
        page.start();
        page.join();
        settle();
        try {
            return call.get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause().getCause();
        }
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView web = webView(((ViewGroup) v).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /** Each test has a new application with new lists of toasts and broadcasts: count them anew. */
    private void sameApp() {
        if (seenApp != RuntimeEnvironment.getApplication()) {
            seenApp = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(MediaProvider.class, "media");
            // a TV: television UI mode
            shadowOf((android.app.UiModeManager) seenApp.getSystemService(android.content.Context.UI_MODE_SERVICE))
                    .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
            seenToasts = 0;
            seenBroadcasts = 0;
        }
    }

    private void collectToasts() {
        sameApp();
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        seenToasts = Math.min(seenToasts, shown.size());   // a new test's application has shown none yet
        for (; seenToasts < shown.size(); seenToasts++) {
            Toast t = shown.get(seenToasts);
            View v = t.getView();
            String text = toastText(t);
            if (text == null && v != null) {
                text = texts(v).toString();
            }
            toasts.add(text);
        }
    }

    private static String toastText(Toast t) {
        try {
            java.lang.reflect.Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            return (String) f.get(org.robolectric.shadow.api.Shadow.extract(t));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The toasts shown since the last call. */
    public List<String> newToasts() {
        List<String> out = new ArrayList<>(toasts);
        toasts.clear();
        return out;
    }

    /** The server calls seen since the last call. */
    public List<String> newCalls() {
        List<String> log = server.log();
        List<String> out = new ArrayList<>(log.subList(Math.min(seenCalls, log.size()), log.size()));
        seenCalls = log.size();
        return out;
    }

    /** The dialogs now showing. */
    /** The visible texts of the front screen and of its dialogs. */
    public String screen() {
        StringBuilder sb = top() == null ? new StringBuilder() : texts(top().getWindow().getDecorView());
        for (Dialog d : dialogs()) {
            sb.append(texts(d.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    /** Visible texts of a view tree, one line each: "id_name: text". */
    public static StringBuilder texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb;
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) v);
            sb.append("  ").append(idName(v)).append(" (WebView): ").append(web.getLastLoadedUrl())
                    .append(' ').append(web.getLastAdditionalHttpHeaders()).append('\n');
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.length() > 0) {
                sb.append("  ").append(idName(v)).append(v.isFocused() ? " [focused]" : "")
                        .append(": ").append(t.toString().replace('\n', ' ')).append('\n');
            }
        } else if (v instanceof android.widget.VideoView && shadowOf((android.widget.VideoView) v).getVideoURIString() != null) {
            sb.append("  ").append(idName(v)).append(" (VideoView): ").append(shadowOf((android.widget.VideoView) v).getVideoURIString()).append('\n');
        } else if (v.isFocused()) {
            sb.append("  ").append(idName(v)).append(" [focused] (").append(v.getClass().getSimpleName()).append(")\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return v.getClass().getSimpleName();
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /** The view with this id name in the front window (a dialog if one shows, else the activity). */
    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<Dialog> ds = dialogs();
        for (int i = ds.size() - 1; i >= 0; i--) {
            View v = ds.get(i).getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        View v = top().getWindow().getDecorView().findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getLocalClassName());
        }
        return v;
    }

    private View focusWindowDecor() {
        List<Dialog> ds = dialogs();
        View decor = ds.isEmpty() ? top().getWindow().getDecorView() : ds.get(ds.size() - 1).getWindow().getDecorView();
        if (!decor.hasWindowFocus()) {
            // The system gives the front window the focus; Robolectric does so only for activities.
            try {
                Object root = viewRoot(decor);
                root.getClass().getMethod("windowFocusChanged", boolean.class).invoke(root, true);
                leaveTouchMode(decor);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return decor;
    }

    /** A TV has no touch screen: windows are out of touch mode, so the first key moves the focus. */
    private static void leaveTouchMode(View decor) throws ReflectiveOperationException {
        Object root = viewRoot(decor);
        Method touch = root.getClass().getDeclaredMethod("ensureTouchMode", boolean.class);
        touch.setAccessible(true);
        touch.invoke(root, false);
    }

    private static Object viewRoot(View decor) throws ReflectiveOperationException {
        Method getRoot = View.class.getDeclaredMethod("getViewRootImpl");
        getRoot.setAccessible(true);
        return getRoot.invoke(decor);
    }

    private static void dispatch(View decor, KeyEvent event) {
        try {
            Object root = viewRoot(decor);
            if (root == null) {
                return;   // the window closed on the key's down event
            }
            Method d = root.getClass().getDeclaredMethod("dispatchInputEvent", android.view.InputEvent.class);
            d.setAccessible(true);
            d.invoke(root, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the run: the activities still open are destroyed, top first. */
    public void finishAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) {
                if (i == stack.size() - 1) {
                    c.pause();
                }
                c.stop().destroy();
            }
        }
        stack.clear();
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> s : services) {
            s.destroy();
        }
        services.clear();
        settle();   // what the last screens send as they close reaches the server
    }
}
