/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import com.quavador.dui.BusClient;

public final class GlobalConfigUtil {

    /** Module type: one (mono) microphone. */
    public static final int MODULE_MONO = 0;

    private GlobalConfigUtil() {
    }

    /**
     * The microphone module type from the engine's global config. The engine core that keeps
     * that config is not present, so it is {@link #MODULE_MONO}.
     */
    public static int getModuleType(BusClient bc) {
        return MODULE_MONO;
    }
}
