/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.agent.wakeup;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

/**
 * Listening for the wake-up word. No recognizer is present: a heard word comes in through
 * {@link #wakeup}, and wakes the engine only while wake-up is switched on.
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

    /**
     * The recognizer heard the wake word: while wake-up is on, a dialog starts with the word as the
     * user's input, and the engine listens.
     *
     * @return whether the engine woke
     */
    public boolean wakeup(String word) {
        if (!enabled) {
            return false;
        }
        dds.getAgent().deliver("context.input.text", new org.json.JSONObject(java.util.Collections.singletonMap("text", word)).toString());
        dds.getAgent().deliver("avatar.listening", "");
        return true;
    }

    public void disableWakeup() throws DDSNotInitCompleteException {
        dds.checkInitComplete();
        enabled = false;
    }
}
