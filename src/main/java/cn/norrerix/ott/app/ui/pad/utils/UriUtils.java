/*
 * Turns a Uri into a file path string by its scheme. File Uris give their path directly, content
 * Uris are resolved by querying the image DATA column through the ContentResolver, and every other
 * case, including null and failures, yields an empty string.
 */
package cn.norrerix.ott.app.ui.pad.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转本地文件路径。
 */
public class UriUtils {

    /**
     * file:// Uri 给出其路径；content:// Uri 查询 MediaStore 的 DATA 列。
     * 无法解析时返回空串（调用方据此构造的 File 不存在）。
     */
    public static String getPath(Context context, Uri uri) {
        // A null Uri gives the empty string instead of throwing.
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Declared outside the try so that finally can close it after an early return or a
            // caught exception.
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // Only the first row is read; an empty or null cursor falls through to the final
                // empty return.
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException, a RuntimeException,
                    // when the column is absent, and the catch turns that into "".
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    return path == null ? "" : path;
                }
            } catch (RuntimeException e) {
                return "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return "";
    }
}
