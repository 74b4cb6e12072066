/*
 * Gives callers one shared client that forwards login, token and logout requests to a remote auth
 * service bound over AIDL, and reports each outcome as a JSON object through a callback. Each
 * request runs on a new thread. If no service interface is held yet, the thread binds with an
 * explicit package intent and polls every 500 ms until the connection callback stores the
 * interface and sets isBinderEnd. The worker threads and the ServiceConnection callbacks share
 * mIAuthService and isBinderEnd. A failed connection, a remote exception and a JSON parsing error
 * are each turned into a result object with an error code and an empty token instead of being
 * thrown.
 */
package com.chinamobile.authclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.chinamobile.middleware.authjs.aidl.IAuthService;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthClient {
    private final String TAG="AuthClient";

    private final String ACTION = "com.chinamobile.action.AUTH_SERVICE";
    /**
     * Starts true and is cleared only inside bindService, so the wait loop depends on it only
     * after a bind has begun; onServiceConnected sets it back to true.
     */
    private boolean isBinderEnd =true;
    private Context mContext;
    private IAuthService mIAuthService;

    private final int CALL_TYPE_LOGIN=1;
    private final int CALL_TYPE_GETTOKEN=2;
    private final int CALL_TYPE_LOGOUT=3;

    private AuthClient(){
    }

    private static AuthClient sAuthClient=null;
    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument. Locking on the class stops two threads from each creating an instance.
     */
    public static final AuthClient getIntance(Context context){
        synchronized (AuthClient.class) {
            if(sAuthClient == null){
                sAuthClient = new AuthClient();
                sAuthClient.mContext=context;
            }
        }
        return sAuthClient;
    }

    public final void getToken(CallBack callback){
        callService(CALL_TYPE_GETTOKEN,callback);
    }

    public final void logout(CallBack callback){
        callService(CALL_TYPE_LOGOUT,callback);
    }

    public final void login(String username,String password,CallBack callback){
        callService(CALL_TYPE_LOGIN,callback,username,password);
    }

    public interface CallBack{
        void onResult(JSONObject jsonObject);
    }

    /**
     * params is read only for login, which expects the username at index 0 and the password at
     * index 1. With a null callback the call ends at once with just a log line, since there would
     * be nowhere to deliver a result.
     */
    private final void callService(final int type,final CallBack callBack,final String... params){
        if(callBack==null){
            Log.d(TAG,"Not found callback.");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Binding depends only on whether an interface is held, so after
                // onServiceDisconnected clears it the next request binds again.
                if(mIAuthService==null){
                    // If bindService returns false the wait is skipped and the check below reports
                    // RESULT_ERROR_NOT_CONNECT (1001).
                    if(bindService()){
                        // wait until the service connection has been established
                        while (mIAuthService==null || !isBinderEnd){
                            try {
                                Thread.currentThread().sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if(mIAuthService==null){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject=new JSONObject();
                        jsonObject.put(Constants.VALUNE_KEY_RESULT_CODE, Constants.RESULT_ERROR_NOT_CONNECT);
                        jsonObject.put(Constants.VALUNE_KEY_RESULT_DESC,"Aidl not connected");
                        jsonObject.put(Constants.VALUNE_KEY_TOKEN,"");
                    } catch (JSONException e) {
                        Log.d(TAG,e.getMessage());
                    }
                    callBack.onResult(jsonObject);
                }
                else {
                    try {
                        JSONObject jsonObject=null;
                        switch (type){
                            case CALL_TYPE_LOGIN:
                                // The result only confirms that the remote call returned; the
                                // success object is built locally with RESULT_OK (1000) and no
                                // token.
                                mIAuthService.login(params[0],params[1]);
                                jsonObject = new JSONObject();
                                jsonObject.put(Constants.VALUNE_KEY_RESULT_CODE, Constants.RESULT_OK);
                                jsonObject.put(Constants.VALUNE_KEY_RESULT_DESC,"");
                                break;
                            case CALL_TYPE_GETTOKEN:
                                String token=mIAuthService.getToken();
                                // The service returns its answer as a JSON string that is passed
                                // through as the result; a string that does not parse lands in the
                                // JSONException branch below with code 1004.
                                jsonObject= new JSONObject(token);
                                break;
                            case CALL_TYPE_LOGOUT:
                                mIAuthService.logout();
                                jsonObject = new JSONObject();
                                jsonObject.put(Constants.VALUNE_KEY_RESULT_CODE, Constants.RESULT_OK);
                                jsonObject.put(Constants.VALUNE_KEY_RESULT_DESC,"");
                                break;
                        }
                        callBack.onResult(jsonObject);
                    } catch (RemoteException e) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject=new JSONObject();
                            jsonObject.put(Constants.VALUNE_KEY_RESULT_CODE, Constants.RESULT_ERROR_AIDL_EXCEPTION);
                            jsonObject.put(Constants.VALUNE_KEY_RESULT_DESC,"Aidl call exception.");
                            jsonObject.put(Constants.VALUNE_KEY_TOKEN,"");
                        } catch (JSONException ex) {
                            Log.d(TAG,ex.getMessage());
                        }
                        callBack.onResult(jsonObject);
                    } catch (JSONException e) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject=new JSONObject();
                            jsonObject.put(Constants.VALUNE_KEY_RESULT_CODE, Constants.RESULT_ERROR_DATA_EXCEPTION);
                            jsonObject.put(Constants.VALUNE_KEY_RESULT_DESC,"Data parsing exception.");
                            jsonObject.put(Constants.VALUNE_KEY_TOKEN,"");
                        } catch (JSONException ex) {
                            Log.d(TAG,ex.getMessage());
                        }
                        callBack.onResult(jsonObject);
                    }
                }
            }
        }).start();
    }

    private final boolean bindService(){
        if(mContext==null){
            Log.d(TAG,"Not found context.");
            return false;
        }
        // Cleared before binding so the wait loop in callService keeps polling until
        // onServiceConnected sets it again.
        isBinderEnd=false;
        Intent service = new Intent(ACTION);
        // Setting the package makes the intent explicit, so only the service in that package is
        // bound.
        service.setPackage("com.chinamobile.middleware.authjs");
        // BIND_AUTO_CREATE starts the service if it is not running; true here means binding was
        // requested, not that the connection is already up, which is why callService waits.
        return mContext.bindService(service, mServiceConn,Context.BIND_AUTO_CREATE);

    }

    private final void unbindService(){
        if(mContext==null){
            Log.d(TAG,"Not found context.");
            return;
        }
        mContext.unbindService(mServiceConn);
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG,"service disconnected,retry");
            // Clearing the interface makes the next request bind again and wait for a new
            // connection.
            mIAuthService=null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder so its methods can be called directly by the worker
            // threads.
            mIAuthService = IAuthService.Stub.asInterface(service);
            isBinderEnd=true;
        }
    };

    @Override
    protected void finalize() throws Throwable {
        unbindService();
    }
}
