/*
 * Holds the JSON keys and result codes used in callback results; AuthClient itself reports 1000
 * for success and 1001, 1004 and 1005 for not connected, data parsing and remote call failures.
 */
package com.chinamobile.authclient;

public class Constants {
    public static final String VALUNE_KEY_RESULT_CODE="ResultCode";
    public static final String VALUNE_KEY_RESULT_DESC="ResultDesc";
    public static final String VALUNE_KEY_TOKEN="Token";

    public static final int RESULT_OK=1000;
    public static final int RESULT_ERROR_UNKOWN=99;
    public static final int RESULT_ERROR_NOT_CONNECT=1001;
    public static final int RESULT_ERROR_NOT_ALLOW=1002;
    public static final int RESULT_ERROR_NOT_LOGIN=1003;
    public static final int RESULT_ERROR_DATA_EXCEPTION =1004;
    public static final int RESULT_ERROR_AIDL_EXCEPTION=1005;
}
