/*
 * Shows a full-screen dialog with an image loaded from the "order_info" argument and a countdown
 * label, and when the countdown ends it dismisses itself and finishes the hosting activity.
 * onCreateView builds or reuses the cached view, reads the URL and calls requestUrl, which loads
 * the image and starts the timer that onDestroyView cancels. A caller can register a listener, and
 * onDestroy notifies it when the fragment instance is destroyed.
 */
package cn.norrerix.ott.app.ui.dtdservice.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;

import com.bumptech.glide.Glide;

public class TwoDCodeFragment extends DialogFragment implements View.OnClickListener{
    private final String TAG = getClass().getSimpleName();

    private View rootView;

    private TextView mTwoDCodeTitle;

    private ImageView mTwoDCodeImg;

    private String url;

    private TextView mTwoDCodeTv01;

    private TextView mTwoDCodeTv02;

    /**
     * Seconds shown in the label: starts at 31, is drawn by initView and drops by one per tick, so
     * the tick fired right after start already shows 30.
     */
    int count = 31;

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.two_d_code_fragment_layout, null);
            this.initView();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Must be set in the arguments before the view is created; requestUrl uses it as the image
        // URL.
        url = getArguments().getString("order_info");
        this.requestUrl();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {

    }

    private void initView() {

        mTwoDCodeTitle = rootView.findViewById(R.id.two_d_code_title);

        mTwoDCodeImg = rootView.findViewById(R.id.two_d_code_img);

        mTwoDCodeTv01 = rootView.findViewById(R.id.two_d_code_tv01);

        mTwoDCodeTv02 = rootView.findViewById(R.id.two_d_code_tv02);

        mTwoDCodeTv02.setText(count+"秒页面自动跳转商品页面");

    }

    private void requestUrl() {
        Glide.with(this).load(url).into(mTwoDCodeImg);

        // 31000 ms at 1000 ms steps: onTick fires at once and then about every second, moving
        // count from 31 toward zero in the label.
        countDownTimer = new CountDownTimer(31000,1000) {
            @Override
            public void onTick(long l) {
                count--;
                mTwoDCodeTv02.setText(count+"秒页面自动跳转商品页面");
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog and then finishes the activity it sits on; the host is
                // still attached here because onDestroyView cancels the timer before the view goes
                // away.
                TwoDCodeFragment.this.dismissAllowingStateLoss();
                getActivity().finish();
            }
        }.start();

    }

    /**
     * Optional; set by callers that need to know when this fragment goes away.
     */
    private OnDialogFragmentDismissListener onDialogFragmentDismissListener;

    public void setOnDialogFragmentDismissListener(OnDialogFragmentDismissListener onDialogFragmentDismissListener) {
        this.onDialogFragmentDismissListener = onDialogFragmentDismissListener;
    }

    @Override
    public void onDestroy() {
        // Called in onDestroy before the superclass call, not on dialog dismissal, so it fires
        // whenever the fragment instance is destroyed, including after onFinish above.
        if (onDialogFragmentDismissListener != null) {
            onDialogFragmentDismissListener.onDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a pending tick from updating the detached label or finishing the
        // activity after the view is gone.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    public interface OnDialogFragmentDismissListener {
        void onDismiss();
    }
}
