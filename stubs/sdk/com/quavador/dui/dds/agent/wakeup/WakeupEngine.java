/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.agent.wakeup;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

/**
 * Listening for the wake-up word. No recognizer is present: only whether it is switched on is
 * kept, and no wake-up ever happens.
 */
public class WakeupEngine {

    private final DDS dds;
    private volatile boolean enabled;

    public WakeupEngine(DDS dds) {
        this.dds = dds;
    }

    public void enableWakeup() throws DDSNotInitCompleteException {
        dds.checkInitComplete();
        enabled = true;
    }

    public void disableWakeup() throws DDSNotInitCompleteException {
        dds.checkInitComplete();
        enabled = false;
    }
}
