/*
 * Shows a progress bar with prize icons and milestone labels placed along it at percentage
 * positions. addPrize either reuses the fixed completion icon at 100 percent, or creates an icon
 * and a label positioned by the view's current width. Every icon is recorded by index so that
 * changeImageState can later switch it between two images. A click on any icon reports its index
 * to the listener.
 */
package cn.norrerix.ott.medical.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrerix.ott.medical.R;

import java.util.HashMap;

public class MedicalTaskProgressView extends RelativeLayout {
    private RelativeLayout rl_root;
    private TextView tv_complete;
    private ImageView iv_complete;
    private ProgressBar progressBar;
    /**
     * Maps each prize index given to addPrize to its icon. A repeated index replaces the map
     * entry, but views already added to rl_root stay in the layout.
     */
    private HashMap<Integer, ImageView> imageViewHashMap = new HashMap<>();
    /**
     * May be null. The click handlers check for null before calling it, so clicks are ignored
     * until a listener is set.
     */
    private ProgressIVClickListener progressIVClickListener;

    public MedicalTaskProgressView(Context context) {
        super(context);
        init();
    }

    public MedicalTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MedicalTaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and caches its parts. Every other method relies on these
     * fields.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.medical_plan_task_progress_vlt, this, true);
        rl_root = findViewById(R.id.rl_root);
        tv_complete = findViewById(R.id.tv_complete);
        iv_complete = findViewById(R.id.iv_complete);
        progressBar = findViewById(R.id.progress_bar);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setOnProgressIVClickListener(ProgressIVClickListener progressIVClickListener) {
        this.progressIVClickListener = progressIVClickListener;
    }

    public void addPrize(String mile, float progress, final int state, final int index) {
        // Only an exact 100 reuses the layout's completion icon. No new views are added in that
        // case, so no label is created for it.
        if (progress == 100) {
            imageViewHashMap.put(index, iv_complete);
            changeImageState(index, state);
            iv_complete.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (progressIVClickListener != null) {
                                                       progressIVClickListener.onClicked(index);
                                                   }
                                               }
                                           }
            );
        } else {
            ImageView imageView = createImageView(progress, state);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressIVClickListener != null) {
                        progressIVClickListener.onClicked(index);
                    }
                }
            });
            imageViewHashMap.put(index, imageView);
            TextView textView = createTextView(mile, progress);
            // The image view and text view are added to rl_root without any layout rule between
            // them. Their placement comes from their own LayoutParams.
            rl_root.addView(imageView);
            rl_root.addView(textView);
        }
    }

    /**
     * Only hides the completion label and icon. Passing true does not make them visible again.
     */
    public void setCompleteMile(boolean state) {
        if (!state) {
            tv_complete.setVisibility(INVISIBLE);
            iv_complete.setVisibility(INVISIBLE);
        }

    }

    private ImageView createImageView(float progress, int state) {
        ImageView prizeImageView = new ImageView(getContext());

        // 参数设置

        prizeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The icon is dp_66 square, and offset is half that size, so the icon is centered on its
        // progress point.
        LayoutParams prizeIVParam = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_66),
                getResources().getDimensionPixelSize(R.dimen.dp_66));
        prizeIVParam.addRule(ALIGN_BOTTOM, R.id.iv_complete);
        prizeImageView.setBackgroundResource(R.drawable.medical_plan_task_prize_bsr);
        prizeImageView.setFocusable(true);
        //设置奖品图标状态
        if (state == 0) {
            prizeImageView.setImageResource(R.drawable.medical_plan_task_uget_in);
        } else {
            prizeImageView.setImageResource(R.drawable.medical_plan_task_geted_in);
        }
        int offset = getResources().getDimensionPixelSize(R.dimen.dp_33);
        // getWidth is 0 before the first layout, which would put every icon at -offset. For
        // example, with a width of 1000 and progress 25, the left margin is 250 minus dp_33.
        int leftMargin = (int) (this.getWidth() * (progress / 100));
        prizeIVParam.leftMargin = leftMargin - offset;

        prizeImageView.setLayoutParams(prizeIVParam);

        return prizeImageView;
    }

    /**
     * Indexes not in the map are ignored. State 0 shows the not-yet-received image, and any other
     * value shows the received image.
     */
    public void changeImageState(int index, int state) {
        if (imageViewHashMap.containsKey(index)) {
            ImageView imageView = imageViewHashMap.get(index);
            if (state == 0) {
                imageView.setImageResource(R.drawable.medical_plan_task_uget_in);
            } else {
                imageView.setImageResource(R.drawable.medical_plan_task_geted_in);
            }
        }
    }

    private TextView createTextView(String milestone, float progress) {
        TextView prizeText = new TextView(getContext());
        prizeText.setTextColor(Color.parseColor("#FFCDCCFD"));
        prizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_26));
        // The label is dp_120 wide, and offset is half of that, so the label is centered under the
        // same progress point as its icon.
        LayoutParams prizeTVParam = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_120),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        prizeText.setGravity(Gravity.CENTER);
        int offset = getResources().getDimensionPixelSize(R.dimen.dp_60);
        // Labels line up with the top of the tv_start view, while icons line up with the bottom of
        // the completion icon.
        prizeTVParam.addRule(ALIGN_TOP, R.id.tv_start);
        int leftMargin = (int) (this.getWidth() * (progress / 100));
        prizeTVParam.leftMargin = leftMargin - offset;
        prizeText.setLayoutParams(prizeTVParam);
        prizeText.setText(milestone);
        return prizeText;
    }


    /**
     * onClicked receives the index that was passed to addPrize for the clicked icon.
     */
    public interface ProgressIVClickListener {
        void onClicked(int index);
    }
}
