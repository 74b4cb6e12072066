/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The app's external cache folder. External storage may not be mounted yet, so it is asked
     * up to the given number of times, 100 ms apart (blocking the caller meanwhile).
     *
     * @return the folder's path, or null when there is none
     */
    public static String getExternalCacheBlocking(Context context, int tries) {
        for (int i = 0; i < tries; i++) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir.getAbsolutePath();
            }
            if (i + 1 < tries) {
                SystemClock.sleep(100);
            }
        }
        return null;
    }
}
