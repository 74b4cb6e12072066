package cn.norrerix.ott.lib.net.retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx helpers for the network calls.
 */
public class RxUtils {

    /**
     * Runs the upstream on the io scheduler and delivers on the Android main thread.
     * <p>
     * Callers use the type argument in two ways: as the stream's item type
     * ({@code interval(..).compose(RxUtils.<Long>defaultSchedulers())}) and as the data type inside
     * the HttpResult envelope ({@code getAnswerRank(..).compose(RxUtils.<List<RankBean>>defaultSchedulers())}
     * followed by an HttpCallBack). The transformer only moves threads, so it is returned raw and
     * both kinds of chain keep their subscriber.
     */
    @SuppressWarnings("rawtypes")
    public static <T> Observable.Transformer defaultSchedulers() {
        return new Observable.Transformer<Object, Object>() {
            @Override
            public Observable<Object> call(Observable<Object> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
