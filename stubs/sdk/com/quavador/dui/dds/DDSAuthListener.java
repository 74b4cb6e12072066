/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds;

public interface DDSAuthListener {

    void onAuthSuccess();

    void onAuthFailed(String apikey, String error);
}
