/*
 * Thin helpers over Retrofit and RxJava. getApi builds service interfaces through ServiceFactory,
 * optionally for another base URL. The request methods apply RxUtils' default schedulers and
 * subscribe a callback. request expects responses wrapped in HttpResult with an HttpCallBack,
 * while baseRequest takes any observable type with a BaseCallBack.
 */
package cn.norrerix.ott.lib.net;

import cn.norrerix.ott.lib.net.retrofit.HttpResult;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.BaseCallBack;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;

import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;

/**
 * Retrofit Util
 */

public class HttpUtils {

    public static <S> S getApi(Class<S> clas) {
        return ServiceFactory.getInstance().createJsonService(clas);
    }

    public static <T> void request(Observable<HttpResult<T>> observable, LifecycleProvider lifecycleProvider, HttpCallBack<T> callBack) {
        // Binding to the lifecycle provider after the schedulers lets RxLifecycle end the
        // subscription when the bound component's lifecycle ends, so the callback is not invoked
        // afterwards.
        observable.compose(RxUtils.defaultSchedulers())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(callBack);
    }

    /**
     * Without a lifecycle provider the subscription lasts until the observable completes or
     * errors.
     */
    public static <T> void request(Observable<HttpResult<T>> observable, HttpCallBack<T> callBack) {
        observable.compose(RxUtils.defaultSchedulers())
                .subscribe(callBack);

    }

    public static <T> void baseRequest(Observable<T> observable, LifecycleProvider lifecycleProvider, BaseCallBack<T> callBack) {
        observable.compose(RxUtils.defaultSchedulers())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(callBack);
    }

    public static <T> void baseRequest(Observable<T> observable, BaseCallBack<T> callBack) {
        observable.compose(RxUtils.defaultSchedulers())
                .subscribe(callBack);

    }

    public static <S> S getApi(Class<S> clas, String baseUrl) {
        return ServiceFactory.getInstance().createJsonService(clas, baseUrl);
    }

}
