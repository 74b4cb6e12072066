/*
 * Singleton that builds Retrofit service proxies, with FastJson conversion and RxJava call
 * adapters, over one shared OkHttpClient. It also holds a second client, from
 * OkHttpProvider.getDefaultUnLogOkHttpClient, which DownloadHelper uses for file downloads.
 */
package cn.norrerix.ott.lib.net.retrofit.factory;

import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.OkHttpProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * Service 工厂
 */
public class ServiceFactory {

    /**
     * This is created once in the constructor and shared by every service that createJsonService
     * builds.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * This stays null until getDownloadOkHttpClient is first called.
     */
    private OkHttpClient mDownloadOkHttpClient;

    private ServiceFactory() {
        mOkHttpClient = OkHttpProvider.getDefaultOkHttpClient();
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, which gives lazy
         * creation, and the JVM makes that creation thread-safe.
         */
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return ServiceFactory.SingletonHolder.INSTANCE;
    }

    /**
     * 下载使用的 OkHttpClient，首次调用时创建
     */
    public OkHttpClient getDownloadOkHttpClient() {
        if (mDownloadOkHttpClient == null) {
            mDownloadOkHttpClient = OkHttpProvider.getDefaultUnLogOkHttpClient();
        }
        return mDownloadOkHttpClient;
    }

    /**
     * 创建接口服务
     *
     * @param serviceClass 接口类
     * @param <S>          接口类型
     * @return 接口服务
     */
    public <S> S createJsonService(Class<S> serviceClass) {
        // The base URL is read from NetManager on each call, so a changed URL applies only to
        // services created afterwards.
        return createJsonService(serviceClass, NetManager.getInstance().getBaseUrl());
    }

    /**
     * 创建接口服务
     *
     * @param serviceClass 接口类
     * @param baseUrl      访问地址
     * @param <S>          接口类型
     * @return 接口服务
     */
    public <S> S createJsonService(Class<S> serviceClass, String baseUrl) {
        // Each call builds a new Retrofit instance, but all of them share mOkHttpClient. Retrofit
        // requires baseUrl to end in "/", because relative paths such as "user/login-third" are
        // resolved against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

}
