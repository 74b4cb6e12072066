/*
 * Callback interface for MediaPlayerManager. The first eight methods mirror ijk player events; the
 * last five report control calls made through the manager.
 */
package cn.norrerix.ott.lib.player;

import tv.danmaku.ijk.media.player.IjkTimedText;

public interface MediaPlayerListener {


    void onTimeText(IjkTimedText text);

    void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);

    void onError(int what, int extra);

    void onCompletion();

    void onPrepared();

    void onBufferingUpdate(int percent);

    void onInfo(int what, int extra);

    void onSeekComplete();

    /**
     * 开始播放
     */
    void onStarted();

    /**
     * 播放暂停
     */
    void onPaused();

    /**
     * 播放重置
     */
    void onReseted();

    /**
     * 释放
     */
    void onReleased();

    /**
     * 播放停止
     */
    void onStoped();
}
