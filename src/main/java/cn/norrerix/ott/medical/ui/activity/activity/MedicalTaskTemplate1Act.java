/*
 * Shows an exercise task screen whose views are bound by field and whose setup hooks are empty.
 * Its one behaviour is startCountDown, which counts down a given number of seconds on the
 * countdown text and ring.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNCirclePercentView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/medical/plan-task-exerciseneed_login")
public class MedicalTaskTemplate1Act extends AbsHealthActivity {
    @BindView(R2.id.iv_image) CIBNPlaceHolderImageView ivImage;

    @BindView(R2.id.tv_count_down) TextView tvCountDown;

    @BindView(R2.id.pb_count_down) CIBNCirclePercentView pbCountDown;

    @BindView(R2.id.tv_step) TextView tvStep;

    @BindView(R2.id.tv_content) TextView tvContent;

    @BindView(R2.id.tv_title) TextView tvTitle;

    @BindView(R2.id.tv_total_progress) TextView tvTotalProgress;

    @BindView(R2.id.pb_total_progress) ProgressBar pbTotalProgress;

    @Override protected int getLayoutId() {
        return R.layout.medical_plan_task_exercise_alt;
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {

    }

    @Override protected void initListener() {

    }


    /**
     * Counts down from second seconds with one tick per second; each tick shows the whole seconds
     * left and sets the ring to the fraction remaining. For example, with second 10 and 7500 ms
     * left, the text reads "7s" and the ring is set to 0.75.
     */
    public void startCountDown(final int second) {
        tvCountDown.setText("开始");
        CountDownTimer cdt = new CountDownTimer(second * 1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                tvCountDown.setText(millisUntilFinished / 1000 + "s");
                pbCountDown.setPercentage((millisUntilFinished / 1000f) / second);
            }

            @Override public void onFinish() {
                // The ring keeps the fraction from the last tick; only the text changes when the
                // countdown ends.
                tvCountDown.setText("结束");
            }
        };
        cdt.start();
    }
}
