/*
 * A started service that holds at most one live socket, built from a single OkHttp client.
 * startWebSocketService puts the URL into an intent extra. onCreate builds the client once. Each
 * later onStartCommand closes the current socket before opening a new one, and onDestroy closes
 * the socket and stops the client's dispatcher threads.
 */
package cn.norrerix.ott.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.norrerix.ott.lib.utils.Lg;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

/**
 * Opens a WebSocket to the URL passed in the start intent and logs its events.
 */
public class WebSocketService extends Service {

    public static final String TAG = "WebSocketService";
    /**
     * Intent extra key that carries the socket URL from startWebSocketService to onStartCommand.
     */
    public static final String SOCKET_URL = "SOCKET_URL";
    public WebSocketService() {
    }

    /**
     * Built once in onCreate with 3-second timeouts and reused for every socket this service
     * opens.
     */
    private OkHttpClient okHttpClient;

    /**
     * Socket from the latest valid start request; null before the first one and after onDestroy.
     */
    private WebSocket webSocket;

    /**
     * If the service is already running, this only delivers another onStartCommand, so calling it
     * again with a new URL replaces the current socket.
     */
    public static void startWebSocketService(Context context, String url) {
        Lg.e(TAG,"startWebSocketService");
        Intent intent= new Intent(context, WebSocketService.class);
        intent.putExtra(SOCKET_URL,url);
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Lg.e(TAG,"onCreate");
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Lg.e(TAG,"onStartCommand");

        // A null intent or an empty URL stops the service instead of opening a socket; the method
        // still returns the redeliver flag below.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(SOCKET_URL))) {
            Lg.e(TAG,"onStartCommand_empty");
            stopSelf();
        } else {
            Lg.e(TAG,"createSOCKET_URL");
            Request request = new Request.Builder()
                    .url(intent.getStringExtra(SOCKET_URL))
                    .build();
            // Close the earlier socket with normal-closure code 1000 before replacing the
            // reference, so a second start request does not leave two connections open.
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
            webSocket = okHttpClient.newWebSocket(request, new WebSocketListener());
        }
        // If the system kills the service, START_REDELIVER_INTENT has it restarted with the last
        // intent, so the socket reopens to the same URL.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        // Stopping the dispatcher's executor ends the client's worker threads, so the client
        // cannot start new calls after this.
        okHttpClient.dispatcher().executorService().shutdown();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * OkHttp calls these methods on its own threads, not the main thread. Each one only logs, so
     * none of them touches service state.
     */
    public static class WebSocketListener extends okhttp3.WebSocketListener{

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Lg.e("websocket_open",response.toString());

        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Lg.e("websocket_onMessage",text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are logged in ByteString's toString form, not as raw bytes.
            Lg.e("websocket_webSocket",bytes.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Lg.e("websocket_onClosing",reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Lg.e("websocket_onClosed",reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            Lg.e("websocket_onFailure",t.getMessage());
        }
    }
}
