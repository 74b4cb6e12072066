/* Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), which no registry serves:
   only the members this app calls, written for this project. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback callbacks of a video player view; every method does nothing, so callers override only
 * what they need. objects carries the title and the player view.
 */
public class GSYSampleCallBack {

    /** The stream is prepared and playback has started. */
    public void onPrepared(String url, Object... objects) {
    }

    /** Playback reached the end of the stream. */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** The stream could not be opened or played. */
    public void onPlayError(String url, Object... objects) {
    }
}
