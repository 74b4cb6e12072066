/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush), which no registry serves:
   only the members this app calls, written for this project. */
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the client's settings. No push connection is opened here: messages reach the app's
 * receiver through broadcasts sent by whoever plays the push service.
 */
public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers the device at once and, as the client does, tells the app's receiver its id. */
    public static void init(Context context) {
        initialized = true;
        android.content.Intent registered = new android.content.Intent("cn.jpush.android.intent.REGISTRATION")
                .addCategory(context.getPackageName()).setPackage(context.getPackageName());
        registered.putExtra("cn.jpush.android.REGISTRATION_ID", getRegistrationID(context));
        context.sendBroadcast(registered);
    }

    /**
     * A 20-digit hex id derived from the device (ANDROID_ID and the package name), the same on
     * every call for one device and app; empty before {@link #init}.
     */
    public static String getRegistrationID(Context context) {
        if (!initialized) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes(Charset.forName("UTF-8")));
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                id.append(String.format("%02x", digest[i]));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Push stops only through a stop call, which this app never makes.
     */
    public static boolean isPushStopped(Context context) {
        return false;
    }

    /**
     * Replaces the tags and reports success (code 0) to the callback at once.
     */
    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }
}
