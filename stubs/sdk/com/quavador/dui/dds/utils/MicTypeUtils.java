/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import com.quavador.dui.BusClient;

public final class MicTypeUtils {

    /** Mic type: one (mono) microphone. */
    public static final int MIC_MONO = 0;

    private MicTypeUtils() {
    }

    /**
     * The microphone type from the engine's global config. The engine core that keeps that
     * config is not present, so it is {@link #MIC_MONO}.
     */
    public static int getMicType(BusClient bc) {
        return MIC_MONO;
    }
}
