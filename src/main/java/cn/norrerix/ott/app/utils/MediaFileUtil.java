/*
 * Decides whether a path is a video purely from the text after its last dot, lower-cased and
 * looked up in a fixed set; the file itself is never read.
 */
package cn.norrerix.ott.app.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 媒体文件类型判断（按文件扩展名）。
 */
public class MediaFileUtil {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "ts", "avi", "mov", "flv", "wmv",
            "mpg", "mpeg", "rmvb", "rm"));

    /**
     * @return true when the path ends in a known video extension (case-insensitive).
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // No dot, or a trailing dot as in "clip.", means there is no extension. A dot only in a
        // folder name, as in "a.b/file", yields "b/file", which matches nothing.
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        // Locale.ROOT keeps the lower-casing independent of the device locale, so "MP4" always
        // becomes "mp4".
        return VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
