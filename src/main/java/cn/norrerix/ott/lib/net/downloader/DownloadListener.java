package cn.norrerix.ott.lib.net.downloader;

import java.io.File;

/**
 * 文件下载回调接口
 */
public interface DownloadListener {

    void onStart();

    /**
     * 下载进度，下载完毕后回调onFinish()
     *
     * @param progress 下载进度
     * @param count    下载的长度
     * @param total    总长度
     */
    void onProgress(int progress, long count, long total);

    /**
     * @param path 文件存放地址
     * @param file 下载完成后的文件
     */
    void onFinish(String path, File file);

    /**
     * Receives either the exception message or a fixed text such as "IOException", and may be
     * called on a background thread.
     */
    void onFail(String errorInfo);

}
