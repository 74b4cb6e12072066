/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.oauth;

/**
 * Tokens of the vendor's account sign-in. No authorization server is present: every token
 * request fails with {@link #ERROR_NO_SERVER}, so no token is ever held.
 */
public final class AuthorizationManager {

    /** Error code: the authorization server cannot be reached. */
    public static final int ERROR_NO_SERVER = -1;

    private static final AuthorizationManager INSTANCE = new AuthorizationManager();

    private String accessToken;
    private String refreshToken;

    private AuthorizationManager() {
    }

    public static AuthorizationManager getInstance() {
        return INSTANCE;
    }

    /** The current access token, null when none is held. */
    public synchronized String getAccessToken() {
        return accessToken;
    }

    /** The current refresh token, null when none is held. */
    public synchronized String getRefreshToken() {
        return refreshToken;
    }

    public void requestToken(String clientId, String authCode, String codeVerifier, TokenListener listener) {
        listener.onError(ERROR_NO_SERVER, "authorization server unreachable");
    }

    public void refreshToken(String refreshToken, TokenListener listener) {
        listener.onError(ERROR_NO_SERVER, "authorization server unreachable");
    }
}
