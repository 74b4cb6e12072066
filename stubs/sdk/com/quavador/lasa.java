/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador;

/**
 * The SDK's script interpreter, which runs the engine's core script. The interpreter (a native
 * library) and the core are not present: no script runs and every call reports failure.
 */
public final class lasa {

    /** Result code: the script was not run. */
    public static final int NOT_RUN = -1;

    private lasa() {
    }

    /**
     * @return 0 when the script ran to its end; here always {@link #NOT_RUN}
     */
    public static int execute(String script, String name) {
        return NOT_RUN;
    }
}
