/*
 * Downloads a URL into a file with OkHttp and reports through a DownloadListener, and can wrap
 * that in an RxJava Observable for main-thread, lifecycle-bound delivery. okHttpDownload enqueues
 * the request on the download client from ServiceFactory and returns at once; its callback streams
 * the body to the file in 1 KB chunks and reports progress, then finish or failure, from OkHttp's
 * worker thread. download turns those listener calls into onNext, onCompleted and onError, and
 * drops progress calls whose percentage has not changed. okHttpDownload never calls onStart.
 */
package cn.norrerix.ott.lib.net.downloader;

import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;

import com.trello.rxlifecycle.LifecycleProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 下载帮助类
 */
public class DownloadHelper {

    /**
     * 使用OKhttp下载
     *
     * @param url              下载链接
     * @param path             文件存放路径
     * @param downloadListener 下载监听
     */
    public static void okHttpDownload(final String url, final String path, final DownloadListener downloadListener) {
        Request request = new Request.Builder().get().url(url).build();
        ServiceFactory.getInstance().getDownloadOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message may be null, so onFail can receive null.
                downloadListener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status closes the response and reports a message such as "HTTP 404"
                // without creating or touching the file.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadListener.onFail("HTTP " + response.code());
                    return;
                }
                byte[] buf = new byte[1024];
                int len;
                long sum_UpgradeFile = 0L;
                File upgradeFile = new File(path);
                BufferedOutputStream bos = null;
                InputStream is = response.body().byteStream();
                // contentLength is -1 when the server sends no length, and the progress formula
                // below then reports 0.
                long total = response.body().contentLength();
                // The parent directories and an empty file are created only when the file is
                // missing; an existing file is truncated, because FileOutputStream is opened
                // without append.
                if (!upgradeFile.exists()) {
                    // 文件夹是否存在
                    if (!upgradeFile.getParentFile().exists()) {
                        //创建文件目录
                        upgradeFile.getParentFile().mkdirs();
                    }
                    try {
                        upgradeFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadListener.onFail("createNewFile IOException");
                    }
                }
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(upgradeFile));
                    while ((len = is.read(buf, 0, 1024)) != -1) {
                        bos.write(buf, 0, len);
                        sum_UpgradeFile += len;
                        // The long product comes before the division, so large files do not
                        // overflow; for example, 512000 of 1024000 bytes gives 512000*100/1024000
                        // = 50.
                        int progress = total > 0 ? (int) (sum_UpgradeFile * 100 / total) : 0;
                        // This is called after every chunk, so most calls repeat the previous
                        // percentage; download filters those out.
                        downloadListener.onProgress(progress, sum_UpgradeFile, total);
                    }
                    // The flush pushes the buffered bytes into the file before onFinish runs,
                    // because the stream is closed only afterwards in finally.
                    bos.flush();
                    downloadListener.onFinish(upgradeFile.getAbsolutePath(), upgradeFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadListener.onFail("IOException");
                } finally {
                    // Both streams are closed whether the copy succeeded or failed; a close
                    // failure is only logged and never reaches the listener.
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 用 {@link #okHttpDownload} 下载，结果在主线程交给 callBack：进度变化时发 {@link ProgressInfo}
     * （每次一个新对象），完成时发保存路径，失败时 onError。随 provider 的生命周期结束而停止回调。
     */
    public static void download(LifecycleProvider provider, final String url, final String path, DownloadCallBack callBack) {
        // The subscription is made at the end of this chain, so each call starts exactly one
        // download. observeOn moves every event to the main thread, and bindToLifecycle stops
        // delivery to callBack when the provider's lifecycle ends.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // info holds the last percentage emitted; starting at -1 makes the first
                // onProgress call emit, even at 0%.
                final ProgressInfo info = new ProgressInfo();
                info.setProgress(-1);
                okHttpDownload(url, path, new DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress, long count, long total) {
                        // Only changes are emitted: a 1 MB file read in 1 KB chunks calls
                        // onProgress about 1000 times, but this yields at most 101 ProgressInfo
                        // events.
                        if (progress != info.getProgress()) {
                            info.setProgress(progress);
                            // A new object is built for each event because observeOn delivers it
                            // later on the main thread while info keeps changing on the download
                            // thread.
                            ProgressInfo current = new ProgressInfo();
                            current.setProgress(progress);
                            current.setCurrentLenth(count);
                            current.setTotalLenth(total);
                            subscriber.onNext(current);
                        }
                    }

                    @Override
                    public void onFinish(String savePath, File file) {
                        // The stream is typed Object, so callBack receives ProgressInfo items and
                        // then one String path, and must check each item's type.
                        subscriber.onNext(savePath);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // The failure text is wrapped in an IOException so it arrives through the
                        // subscriber's onError.
                        subscriber.onError(new IOException(errorInfo));
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(callBack);
    }
}
