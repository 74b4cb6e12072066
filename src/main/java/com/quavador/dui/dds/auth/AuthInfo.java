/*
 * Holds the inputs of an authorization request (client id, device-side user id, auth code, code
 * verifier and redirect URI) behind plain getters and setters. toString renders them as one JSON
 * object string.
 */
package com.quavador.dui.dds.auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权信息
 *
 */
public class AuthInfo {
    //默认跳转的url
    private final static String DEFAULT_REDIRECTURI = "http://dui.callback";

    private String clientId;
    private String userId;//申请授权的设备方唯一标识
    private String authCode;
    private String codeVerifier;
    private String redirectUri;

    /**
     * New instances start with the default redirect URI, so getRedirectUri is non-null until a
     * caller sets another value.
     */
    public AuthInfo() {
        this.redirectUri = DEFAULT_REDIRECTURI;
    }


    public String getClientId() {
        return clientId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getUserId() {
        return userId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    @Override
    public String toString() {
        // Fields that are still null are left out of the output, because org.json's put with a
        // null value removes the key rather than writing null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clientId", clientId);
            jsonObject.put("userId", userId);
            jsonObject.put("authCode", authCode);
            jsonObject.put("codeVerifier", codeVerifier);
            jsonObject.put("redirectUri", redirectUri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns the constant, whatever value has been set on any instance.
     */
    public static String getDefaultRedirecturi() {
        return DEFAULT_REDIRECTURI;
    }

}
