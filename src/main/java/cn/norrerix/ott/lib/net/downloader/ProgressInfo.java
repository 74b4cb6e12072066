/*
 * Holds one download progress snapshot, which DownloadCallBack.onNext unpacks into onProgress as
 * the percentage, the current length and the total length.
 */
package cn.norrerix.ott.lib.net.downloader;

/**
 * Description: 进度管理类
 */

public  class  ProgressInfo{
    private int progress;//下载百分比
    private long currentLenth;//当前长度
    private long totalLenth;//总长度


    /**
     * The percentage is stored as given and is never derived from or checked against the two
     * lengths.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentLenth() {
        return currentLenth;
    }

    public void setCurrentLenth(long currentLenth) {
        this.currentLenth = currentLenth;
    }

    public long getTotalLenth() {
        return totalLenth;
    }

    public void setTotalLenth(long totalLenth) {
        this.totalLenth = totalLenth;
    }
}
