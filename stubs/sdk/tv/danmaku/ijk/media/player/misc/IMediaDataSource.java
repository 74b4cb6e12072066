/* Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java), which no registry serves:
   only the members this app calls, written for this project. */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Random-access media bytes handed to {@link tv.danmaku.ijk.media.player.IMediaPlayer#setDataSource(IMediaDataSource)}.
 */
public interface IMediaDataSource {

    /** Reads up to size bytes at position into buffer; returns the count read, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
