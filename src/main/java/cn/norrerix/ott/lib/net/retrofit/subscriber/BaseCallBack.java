package cn.norrerix.ott.lib.net.retrofit.subscriber;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for responses that are not wrapped in HttpResult: every value goes to onSuccess,
 * every failure to onError with the HTTP status, or {@link HttpCallBack#ERROR_CODE} when there is
 * none.
 */
public abstract class BaseCallBack<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(e, e instanceof HttpException ? ((HttpException) e).code() : HttpCallBack.ERROR_CODE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T data);

    public abstract void onError(Throwable e, int code);
}
