/* Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java), which no registry serves:
   only the members this app calls, written for this project. */
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

/**
 * One subtitle cue: its text and where it should be shown.
 */
public final class IjkTimedText {

    private final Rect bounds;
    private final String text;

    public IjkTimedText(Rect bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getText() {
        return text;
    }
}
