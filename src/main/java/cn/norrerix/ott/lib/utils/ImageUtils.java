/*
 * Wraps Glide 4 calls that load a URL, Uri or drawable resource into an ImageView, with optional
 * placeholder, circle crop or reduced-memory decoding. Each method starts its own request from
 * Glide.with(context), so the request follows that context's lifecycle. loadFitWidth is the one
 * method that handles the bitmap itself, through a SimpleTarget, and resizes the view's height
 * before showing the image.
 */
package cn.norrerix.ott.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载，统一经 Glide 4 加载到 ImageView。
 */
public class ImageUtils {

    /**
     * No placeholder or error image is set, so the view shows whatever Glide leaves there while
     * loading or on failure.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载本地图片（如拍照或相册选取的 Uri）
     */
    public static void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * @param defaultResId shown while loading and when the url is empty or fails
     */
    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int defaultResId) {
        // The same resource is used as both placeholder and error drawable, so the view never
        // appears blank.
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    /**
     * 圆形裁剪
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        // circleCrop crops the decoded image to a circle inside Glide, so a plain ImageView is
        // enough to display it.
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * 圆形裁剪，加载中和失败时显示 defaultResId
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url, @DrawableRes int defaultResId) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).circleCrop().into(imageView);
    }

    /**
     * 宽度占满 ImageView，高度按图片宽高比调整。
     * The view's current width is used; before layout the view's own layout width, and failing
     * that the bitmap width, stands in for it.
     */
    public static void loadFitWidth(Context context, final ImageView imageView, String url) {
        // Because the target is not the ImageView itself, Glide does not size the request to the
        // view, and the whole bitmap is delivered.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = imageView.getWidth();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Before layout, getWidth is 0. A fixed layout width is used then, while
                // MATCH_PARENT and WRAP_CONTENT (both negative) are skipped by the > 0 check.
                if (width <= 0 && params != null && params.width > 0) {
                    width = params.width;
                }
                if (width <= 0) {
                    width = resource.getWidth();
                }
                // The check on the bitmap width avoids division by zero. Without layout params,
                // the bitmap is shown without resizing the view.
                if (params != null && resource.getWidth() > 0) {
                    // Integer math keeps the bitmap's aspect ratio. With a width of 600 and a
                    // 300x200 bitmap, the height becomes 600*200/300 = 400. Any remainder is
                    // truncated.
                    params.height = width * resource.getHeight() / resource.getWidth();
                    imageView.setLayoutParams(params);
                }
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * 加载本地大图资源：按 RGB_565 解码并缩放到 ImageView 尺寸，减少内存占用。
     */
    public static void loadLocalCompressBitmap(Context context, ImageView imageView, @DrawableRes int resId) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. Loading into the ImageView
        // lets Glide downsample to the view's size.
        Glide.with(context).asBitmap().load(resId).format(DecodeFormat.PREFER_RGB_565).into(imageView);
    }
}
