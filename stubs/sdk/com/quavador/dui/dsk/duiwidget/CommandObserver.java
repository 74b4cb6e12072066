/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dsk.duiwidget;

/**
 * Receives the messages of the topics it subscribed to through the agent.
 */
public interface CommandObserver {

    void onCall(String key, String data);
}
