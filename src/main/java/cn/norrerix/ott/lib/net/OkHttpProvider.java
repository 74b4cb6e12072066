/*
 * Builds OkHttp clients for the app's HTTP traffic. Every client gets fixed timeouts, direct
 * connections outside debug mode, the headers from NetManager, and a policy that forces responses
 * from the network rather than the cache. The default client also encrypts POST form bodies and
 * logs requests and responses, while the unlogged client skips both. Application interceptors run
 * in the order they are added. Headers are therefore added first, then the form body is encrypted,
 * and the logger sees the encrypted body.
 */
package cn.norrerix.ott.lib.net;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.jni.Encrypt;
import cn.norrerix.ott.lib.utils.LogUtils;

import com.alibaba.fastjson.JSON;

import java.io.EOFException;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class OkHttpProvider {
    /**
     * Timeouts are in seconds: 10 to connect, 30 each for writes and reads.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 10;
    private static final long DEFAULT_WRITE_TIMEOUT = 30;
    private static final long DEFAULT_READ_TIMEOUT = 30;

    public static OkHttpClient getDefaultOkHttpClient() {
        return getOkHttpClient(new FromNetWorkControlInterceptor(), true);
    }



    /**
     * This client leaves out StatisticsInterceptor as well as logging, so form bodies are sent
     * unencrypted.
     */
    public static OkHttpClient getDefaultUnLogOkHttpClient() {
        return getOkHttpClient(new FromNetWorkControlInterceptor(), false);
    }

    private static OkHttpClient getOkHttpClient(Interceptor interceptor, boolean isPrintData) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 配置 TimeOut
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        // 非调试模式下不走代理
        if (!AppManager.getInstance().isDebug()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // 添加 User-Agent
        builder.addInterceptor(new UserAgentInterceptor());

        // 添加 拦截器
        if (isPrintData) {
            builder.addInterceptor(new StatisticsInterceptor());  //对于接口加密的部分拦截
            //添加 日志拦截器
            builder.addInterceptor(new LoggingInterceptor());
        }

        // 添加 可配置的拦截器
        builder.addInterceptor(interceptor);

        // 添加 网络拦截器
        builder.addNetworkInterceptor(interceptor);


        return builder.build();
    }

    /**
     * 对接口内容进行加密的拦截
     */
    private static class StatisticsInterceptor implements Interceptor {


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String method = request.method();
            // GET requests pass through unchanged.
            if (method.equals("GET")) {
                return chain.proceed(request);
            }
            Request.Builder requestBuilder = request.newBuilder();

            String url = request.url().toString();
            // Only form bodies are rewritten; requests with any other body type are rebuilt
            // unchanged.
            if (request.body() instanceof FormBody) {
                FormBody oldFormBody = (FormBody) request.body();
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                // Keys and values are taken in their encoded forms. With duplicate names only the
                // last value is kept, and HashMap order need not follow the form.
                HashMap f = new HashMap();
                boolean b = false;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    //已含加密参数d时不再重复加密
                    if (oldFormBody.encodedName(i).equals("d")) {
                        b = true;
                    } else {
                        String key = oldFormBody.encodedName(i);
                        String accoutId = oldFormBody.encodedValue(i);
                        f.put(key, accoutId);
                    }
                }
                // Encrypts only when the form has fields and no d field. For a=1 and b=2 the map
                // becomes JSON such as {"a":"1","b":"2"}, and the new body holds the single field
                // d set to the encrypted text. A form that already contains d is sent as it is.
                if (oldFormBody.size() > 0 && b == false) {
                    String json = JSON.toJSONString(f);
                    String s = Encrypt.base64StatEncrypt(json);
                    FormBody formBody = formBodyBuilder.add("d", s).build();
                    requestBuilder.post(formBody);
                }
            }
            return chain.proceed(requestBuilder.url(url).build());
        }
    }

    /**
     * 用户代理
     */
    private static class UserAgentInterceptor implements Interceptor {

        UserAgentInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            //匹配header
            HashMap requestHeader = NetManager.getInstance().getRequestHeader();
            if (requestHeader != null && requestHeader.size() != 0) {
                Set<Map.Entry> entries = requestHeader.entrySet();
                for (Map.Entry entry : entries) {
                    builder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }

            return chain.proceed(builder.build());
        }
    }

    //强制走网络的请求策略
    private static class FromNetWorkControlInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // FORCE_NETWORK sets no-cache, so a cached response is never used as the answer.
            request = request
                    .newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
            return chain.proceed(request);
        }
    }


    /**
     * Logs method, URL, headers, request body, elapsed time, status and response text through
     * LogUtils, except for URLs containing stat/bury.
     */
    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            //请求地址
            String url = request.url().toString();
            //请求方式
            String method = request.method();
            long t1 = System.nanoTime();
            StringBuilder postReq = null;
            if (request.body() != null) {
                RequestBody requestBody = request.body();
                postReq = new StringBuilder("RequestBody [");
                Buffer buffer = new Buffer();
                // The body is copied into a separate buffer for logging; the request is still sent
                // with its own body.
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                // Bodies judged binary are summarized by content type and length instead of being
                // printed.
                if (isPlaintext(buffer)) {
                    postReq.append(buffer.readString(charset));
                    postReq.append(" (Content-Type = ")
                            .append(contentType != null ? contentType.toString() : "")
                            .append(",")
                            .append(requestBody.contentLength())
                            .append("-byte body)");
                } else {
                    postReq.append(" (Content-Type = ")
                            .append(contentType != null ? contentType.toString() : "")
                            .append(",binary ")
                            .append(requestBody.contentLength())
                            .append("-byte body omitted)");
                }
                postReq.append("]");
            }
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            ResponseBody responseBody = response.body();
            BufferedSource bufferedSource = responseBody.source();
            // Requesting Long.MAX_VALUE buffers the whole response body. Reading from a clone
            // leaves that buffer intact, so downstream code can still read the body.
            bufferedSource.request(Long.MAX_VALUE);
            Buffer buffer = bufferedSource.buffer();
            // Response text falls back to the platform default charset, while request text falls
            // back to UTF-8.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String resp = buffer.clone().readString(charset);

            // The skip comes after the body is already buffered, so these responses are still read
            // fully into memory.
            if (url.contains("stat/bury")) {
                // 埋点上报接口不打印日志
                return response;
            }

            // Elapsed nanoseconds divided by 1e6 give milliseconds; 123456789 ns prints as
            // 123.5ms.
            LogUtils.d(String.format(Locale.CHINA, "---请求地址:%s %s \n\n%s\n%s \n\n---响应时间: %.1fms  \n---响应状态:%s  message:[%s] code[%d]",
                    method, url, request.headers(), postReq != null ? postReq.toString() : "无请求body",
                    (t2 - t1) / 1e6d, response.isSuccessful() ? "success" : "fail", response.message(), response.code()));

            LogUtils.json(resp);

            return response;

        }


        /**
         * Samples at most the first 64 bytes and 16 code points, and any control character other
         * than whitespace marks the body as binary. An empty buffer counts as plain text. A
         * multibyte character cut off at the end of the sample throws EOFException, which also
         * counts as binary.
         */
        static boolean isPlaintext(Buffer buffer) {
            try {
                Buffer prefix = new Buffer();
                long byteCount = buffer.size() < 64 ? buffer.size() : 64;
                buffer.copyTo(prefix, 0, byteCount);
                for (int i = 0; i < 16; i++) {
                    if (prefix.exhausted()) {
                        break;
                    }
                    int codePoint = prefix.readUtf8CodePoint();
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }
                return true;
            } catch (EOFException e) {
                return false;
            }
        }
    }
}
