/* Stand-in for the CIBN terminal SDK (cn.cibntv.terminalsdk), which no registry serves:
   only the members this app calls, written for this project. */
package cn.cibntv.terminalsdk.ams;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The terminal licence check. No licence is granted here: every check is refused with
 * {@link #CODE_DISABLED}.
 */
public class AmsClient {

    /** Answer code: the app is disabled on this terminal. */
    public static final int CODE_DISABLED = 4006;

    private static final AmsClient INSTANCE = new AmsClient();

    private AmsClient() {
    }

    public static AmsClient getInstance() {
        return INSTANCE;
    }

    /**
     * Answers {@link AmsAuthLisitener#onSuccess} with {@link #CODE_DISABLED} on the main thread,
     * after the current task, as a server's answer would arrive.
     */
    public void initAmsAuth(Context context, final AmsAuthLisitener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(CODE_DISABLED, "terminal not licensed");
            }
        });
    }
}
