/*
 * Displays a tall image scaled to the view's width and scrolled vertically. On every draw it
 * decodes only the visible band of rows with a BitmapRegionDecoder. mTargetY holds the top of that
 * band in image pixels: D-pad up/down animate it by scrollDistance through startScroll, and touch
 * drags set it directly, both clamped so the band stays inside the image. setImageStream,
 * setImageFile and setImageResource read the image size, pick a sample size and create the
 * decoder. Until a decoder exists, the placeholder bitmap from setPlaceHolder is drawn instead.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.norrerix.ott.lib.utils.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CIBNVerticalScrollImageView extends View {

    private Bitmap holderBitmap; //占位图片的bitmap
    /**
     * Top row of the visible band, in image pixels; the touch and animated scroll paths keep it
     * between 0 and the image height minus one band.
     */
    private int mTargetY = 0; //当前滚动条所在的y
    /**
     * Step for one D-pad press, in view pixels; a value of 0 or less is replaced with the view
     * height on the next key event.
     */
    private int scrollDistance = 0; //滚动的距离
    private int imgWidth = 0; //图片的宽
    private int imgHeight = 0; //图片的高
    private Paint paint = new Paint();
    private Bitmap imgBitmap = null;
    private BitmapRegionDecoder bitmapRegionDecoder;

    private boolean isScrolling = false; //是否在滚动

    private float startY = -1; //触摸滚动时的起点
    private int mStartTargetY = -1; //触摸滚动开始前的滑动条位置
    /**
     * Only its sample size is set, when an image is loaded; every region decode in onDraw uses it.
     */
    private BitmapFactory.Options scaleOptions = new BitmapFactory.Options(); //解码的选项,作为缩放参考

    public CIBNVerticalScrollImageView(Context context) {
        super(context);
        init();
    }

    public CIBNVerticalScrollImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CIBNVerticalScrollImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The fallback is written back to the field, so once the view has a height it
                // stays the step until setScrollDistance changes it.
                scrollDistance = scrollDistance <= 0 ? getHeight() : scrollDistance;
                // Presses that arrive while an animated scroll is running are dropped, so steps do
                // not stack.
                if (event.getAction() == KeyEvent.ACTION_DOWN && !isScrolling) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            scrollBy(0 - viewHeight2ImageHeight(scrollDistance));
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            scrollBy(viewHeight2ImageHeight(scrollDistance));
                            break;
                    }
                }
                // Returning false leaves the key for further handling, such as focus movement.
                return false;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        mStartTargetY = mTargetY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getRawY();
                        // Dragging the finger up gives a positive delta and moves the band down
                        // the image. The delta is measured from the touch-down point and applied
                        // to the position saved then, not accumulated per move.
                        float deltaY = startY - endY;
                        mTargetY = mStartTargetY
                                + (int) (1f * viewHeight2ImageHeight((int) (deltaY)));
                        // Clamps so the band never starts above the first row or past the last
                        // full band of rows.
                        mTargetY = Math.max(0, Math.min(mTargetY, imgHeight - viewHeight2ImageHeight(getHeight())));
                        invalidate();
                        break;

                    case MotionEvent.ACTION_UP:
                        startY = -1;
                        break;
                }

                // Every touch event is consumed.
                return true;
            }
        });

    }

    private void startScroll(int scrollY) {
        // Same clamp as the touch path, so a press past either end animates only to the first or
        // last full band.
        scrollY = Math.max(0, Math.min(scrollY, imgHeight - viewHeight2ImageHeight(getHeight())));
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mTargetY, scrollY);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTargetY = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });

        // isScrolling covers the whole animation, including cancellation, and is what the key
        // listener checks.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    /**
     * 设置View的背景图片
     */
    public void setImageStream(InputStream is) throws IOException {
        //TODO 处理IO异常
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole stream is copied into memory because it is read twice: once for the size and
        // once by the region decoder.
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = is.read(buff)) > -1) {
            os.write(buff, 0, len);
        }
        os.flush();
        InputStream bis = new ByteArrayInputStream(os.toByteArray());
        InputStream bgIs = new ByteArrayInputStream(os.toByteArray()); //单独用于读取图片尺寸
        is.close();

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Rect rect = new Rect(0, 0, 0, 0);
            // With inJustDecodeBounds only the width and height are read, and no pixels are
            // allocated.
            BitmapFactory.decodeStream(bgIs, rect, options);
            this.imgWidth = options.outWidth;
            this.imgHeight = options.outHeight;
            bgIs.close();
        // TODO 处理解码背景图 OOM错误;

            // 当前view高度对应的图片高度
            int maxImgWidth = viewHeight2ImageHeight(getHeight());
            // 获取合适的采样率
            int sampleSize = getScaleValue(imgWidth, maxImgWidth, 1);
            // Before the view has a height, the band height is 0, so the memory check passes and
            // this stays 1.
            scaleOptions.inSampleSize = sampleSize;

        } catch (Exception e) {
            // TODO 添加出错图片 ||  显示出错图片语句
            e.printStackTrace();
        }

        try {
            // If creation throws, the field keeps its earlier value.
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(bis, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * 设置View的背景图片
     */
    public void setImageFile(File file) {
        try {
            // TODO 处理IO异常
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the size from the file; the decoder below opens the file again by path.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            this.imgWidth = options.outWidth;
            this.imgHeight = options.outHeight;
            // 当前view高度对应的图片高度
            int maxImgWidth = viewHeight2ImageHeight(getMeasuredHeight());
            // 获取合适的采样率
            int sampleSize = getScaleValue(imgWidth, maxImgWidth, 1);
            scaleOptions.inSampleSize = sampleSize;
            // TODO 处理解码背景图 OOM错误;
        } catch (Exception e) {
            // TODO 添加出错图片 ||  显示出错图片语句
            e.printStackTrace();
        }
        try {
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(file.getAbsolutePath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * 获取合适的缩放比例
     */
    private int getScaleValue(int imgWidth, int imgHeight, int sampleSize) {
        // The budget is a quarter of the heap limit, and the recursion raises the sample size by
        // one until the decoded band fits at 4 bytes per pixel. Example: a 256 MB limit gives 64
        // MB; an 8000 px wide, 6000 px band needs 192 MB at size 1 and 48 MB at size 2, so 2 is
        // returned.
        long maxMemory = Runtime.getRuntime().maxMemory() / 4;
        // 按当前采样率解码后的内存占用
        if (maxMemory > 0 && (long) (imgWidth / sampleSize) * (imgHeight / sampleSize) * 4 > maxMemory) {
            return getScaleValue(imgWidth, imgHeight, sampleSize + 1);
        } else {
            return sampleSize;
        }
    }

    public void setImageResource(int resId) {
        try {
            setImageStream(BitmapUtils.drawable2InputStream(getResources().getDrawable(resId)));
        } catch (IOException e) {
            // TODO 处理占位图片出错
            e.printStackTrace();
        }
    }

    public void setPlaceHolder(int resId) {
        // Drawn only while no decoder exists; onDraw clears it after the first draw that has a
        // decoder.
        this.holderBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    private void scrollTo(int y) {
        startScroll(y);
    }

    private void scrollBy(int distance) {
        startScroll(mTargetY + distance);
    }

    /**
     * Distance in view pixels, converted to image rows on each press.
     */
    public void setScrollDistance(int distance) {
        this.scrollDistance = distance;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = 0;
        canvas.save();
        saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        if (bitmapRegionDecoder != null) {
            int imageMaxHeight = viewHeight2ImageHeight(getMeasuredHeight());
            imgBitmap = null;
            // Near the bottom, when less than a full band remains below mTargetY, the last full
            // band is decoded instead. Example: for an image 3000 tall with a band of 540 and a
            // target of 2600, only 400 rows remain, so rows 2460 to 3000 are used.
            if (imgHeight - mTargetY >= imageMaxHeight) {
                imgBitmap = bitmapRegionDecoder.decodeRegion(new Rect(0, mTargetY, imgWidth, mTargetY + imageMaxHeight), scaleOptions);
            } else {
                imgBitmap = bitmapRegionDecoder.decodeRegion(new Rect(0, imgHeight - imageMaxHeight, imgWidth, imgHeight), scaleOptions);
            }

            if (imgBitmap != null) {
                // The decoded band is stretched over the whole view, so a larger sample size
                // lowers detail but not the drawn size.
                canvas.drawBitmap(imgBitmap, new Rect(0, 0, imgBitmap.getWidth(), imgBitmap.getHeight()), new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), paint);
            }

            imgBitmap = null;
            holderBitmap = null;
        } else if (holderBitmap != null) { //显示占位图片
            canvas.drawBitmap(holderBitmap,
                    new Rect(0, 0, holderBitmap.getWidth(), holderBitmap.getHeight()),
                    new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                    paint);
        }
        canvas.restoreToCount(saveCount);
        canvas.restore();
    }

    private int imageHeight2ViewHeight(int imageHeight) {
        if (imgHeight <= 0) {
            return 0;
        }
        return (int) ((float) imageHeight / ((float) getMeasuredWidth() / imgWidth * (float) imageHeight) * getMeasuredHeight());
    }

    /**
     * Reduces to viewHeight times imgWidth divided by the measured width. For a 1920 px wide view
     * and a 960 px wide image, 1080 becomes 540. Returns 0 until the view has been measured.
     */
    private int viewHeight2ImageHeight(int viewHeight) {
        if (getMeasuredHeight() <= 0) {
            return 0;
        }
        float rate = (float) getMeasuredWidth() / imgWidth;
        return (int) (viewHeight / (rate * imgHeight) * imgHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the bitmap references when the view leaves the window and asks the runtime to
        // collect garbage.
        imgBitmap = null;
        holderBitmap = null;
        System.gc();
    }
}
