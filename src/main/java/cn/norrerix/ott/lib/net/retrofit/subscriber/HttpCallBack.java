package cn.norrerix.ott.lib.net.retrofit.subscriber;

import cn.norrerix.ott.lib.net.retrofit.HttpResult;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of the {@link HttpResult} envelope. A result whose code is {@link #SUCCESS_CODE}
 * hands its data to onSuccess. Everything else goes to onError(Throwable, int):
 * <ul>
 * <li>another code: an exception whose message is the server's msg, with that code;</li>
 * <li>an HTTP error status: the HttpException with the status;</li>
 * <li>any other failure (no network, unreadable body, an exception thrown by onSuccess): the
 * exception with {@link #ERROR_CODE}.</li>
 * </ul>
 */
public abstract class HttpCallBack<T> extends Subscriber<HttpResult<T>> {

    /**
     * The envelope code of a successful call.
     */
    public static final int SUCCESS_CODE = 200;
    /**
     * Passed to onError when the failure carries no server code or HTTP status.
     */
    public static final int ERROR_CODE = -1;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(e, e instanceof HttpException ? ((HttpException) e).code() : ERROR_CODE);
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result == null) {
            onError(new Exception("empty response"), ERROR_CODE);
        } else if (result.code == SUCCESS_CODE) {
            onSuccess(result.data);
        } else {
            onError(new Exception(result.msg), result.code);
        }
    }

    /**
     * @param data the envelope's data; may be null when the server sends none
     */
    public abstract void onSuccess(T data);

    /**
     * @param e    the failure; for a server refusal its message is the server's msg
     * @param code the server's code, the HTTP status, or {@link #ERROR_CODE}
     */
    public abstract void onError(Throwable e, int code);
}
