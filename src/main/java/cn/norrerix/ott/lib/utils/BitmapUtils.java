/*
 * Turns any Drawable into an in-memory PNG byte stream. A BitmapDrawable's own bitmap is
 * compressed as it is, and any other drawable is first drawn onto a new ARGB_8888 bitmap.
 */
package cn.norrerix.ott.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 位图工具
 */
public class BitmapUtils {

    /**
     * Drawable 转为 PNG 编码的输入流
     */
    public static InputStream drawable2InputStream(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without a size, such as a plain color, report -1. Clamping to 1 gives a
            // 1x1 bitmap instead of a createBitmap failure.
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not reduce the image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The whole encoded image is held in memory twice: once in the output buffer and once in
        // the copied byte array.
        return new ByteArrayInputStream(out.toByteArray());
    }
}
