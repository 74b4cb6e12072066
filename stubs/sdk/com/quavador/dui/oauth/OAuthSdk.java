/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.oauth;

import android.content.Context;

/**
 * Settings of the vendor's account sign-in (OAuth).
 */
public final class OAuthSdk {

    private static String clientId;
    private static String scope;

    private OAuthSdk() {
    }

    public static void initialize(Context appContext, String id, String authScope) {
        clientId = id;
        scope = authScope;
    }
}
