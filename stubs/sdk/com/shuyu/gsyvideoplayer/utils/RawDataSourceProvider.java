/* Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), which no registry serves:
   only the members this app calls, written for this project. */
package com.shuyu.gsyvideoplayer.utils;

import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Media bytes read from a raw resource or asset (an {@link AssetFileDescriptor}), for
 * {@code IMediaPlayer.setDataSource(IMediaDataSource)}.
 */
public class RawDataSourceProvider implements IMediaDataSource {

    private final AssetFileDescriptor descriptor;
    private FileChannel channel;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        long length = descriptor.getLength();
        if (position >= length) {
            return -1;
        }
        if (channel == null) {
            channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        }
        int count = (int) Math.min(size, length - position);
        // Positional reads: the descriptor may point into a larger file (e.g. the APK).
        return channel.read(ByteBuffer.wrap(buffer, offset, count), descriptor.getStartOffset() + position);
    }

    @Override
    public long getSize() throws IOException {
        return descriptor.getLength();
    }

    @Override
    public void close() throws IOException {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        descriptor.close();
    }
}
