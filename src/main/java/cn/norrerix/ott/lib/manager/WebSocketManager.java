/*
 * Supplies one shared OkHttpClient with three-second connect, read and write timeouts for opening
 * web sockets. Each startWebSocket call opens a new connection to the given URL and reports its
 * events to the supplied listener.
 */
package cn.norrerix.ott.lib.manager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {
    private OkHttpClient okHttpClient;

    private static final class WebSocketManagerHolder {
        private static final WebSocketManager instance = new WebSocketManager();
    }

    public static WebSocketManager getInstance() {
        return WebSocketManagerHolder.instance;
    }

    private WebSocketManager() {
        // 设置超时时间
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    public WebSocket startWebSocket(String websocketUrl, WebSocketListener webSocketListener) {
        Request request = new Request.Builder()
                .url(websocketUrl)
                .build();
        // The returned WebSocket is the caller's handle for sending and closing; this class keeps
        // no reference to it.
        return okHttpClient.newWebSocket(request, webSocketListener);
    }

}
