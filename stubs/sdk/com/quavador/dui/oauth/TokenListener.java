/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.oauth;

public interface TokenListener {

    void onSuccess(TokenResult tokenResult);

    void onError(int error, String errorDesc);
}
