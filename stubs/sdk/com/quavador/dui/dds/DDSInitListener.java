/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds;

public interface DDSInitListener {

    /**
     * @param isFull true when every part of the engine is ready (init status 2)
     */
    void onInitComplete(boolean isFull);

    void onError(int what, String message);
}
