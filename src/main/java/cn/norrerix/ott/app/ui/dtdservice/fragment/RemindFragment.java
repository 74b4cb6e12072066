/*
 * Shows a full-screen dialog with a title and an image taken from its arguments, then polls the
 * user-balance endpoint for the product in those arguments until a reply reports state 1 or three
 * minutes pass, and dismisses itself in either case. onCreateView builds or reuses the cached root
 * view and then calls requestUrl, which fills the views and starts the CountDownTimer.
 * onDestroyView cancels that timer, so polling does not outlive the view it belongs to.
 */
package cn.norrerix.ott.app.ui.dtdservice.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class RemindFragment extends DialogFragment {
    /**
     * Kept across view recreation so the inflated layout is reused; the else branch in
     * onCreateView detaches it from any earlier parent first.
     */
    private View rootView;

    /**
     * Argument keys read by requestUrl: callers put the title, image URL and type strings under
     * these keys, plus a serializable product under the literal key "product".
     */
    public static final String REMIND_TITLE = "remind_title";

    public static final String TWODCODE_IMG = "twodcode_img";

    public static final String TWODCODE_TYPE = "twodcode_type";

    private TextView tv;

    private String title;

    private ImageView iv;

    private String imgUrl;

    private String type;

    /**
     * Created in requestUrl, then cancelled and cleared in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a translucent full-screen theme, so the layout covers the whole screen over
        // the activity behind it.
        setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * Returns a fresh fragment with no arguments set, so the caller still has to call setArguments
     * with the keys above before showing it, because requestUrl reads them.
     */
    public RemindFragment newInstance(String title, String imgUrl) {
        return new RemindFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_remind, null);
            this.initView();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every view creation, including when the cached view is reused, so fields are
        // refreshed from the arguments and a new timer is started each time.
        this.requestUrl();
        return rootView;
    }

    private void initView() {
        tv = rootView.findViewById(R.id.remind_title);
        iv = rootView.findViewById(R.id.remind_iv);
    }

    private void requestUrl() {
        // Arguments must be set before the view is created; a missing key gives null, and the
        // isEmpty checks below then keep the layout's default title or image.
        title = getArguments().getString(REMIND_TITLE);
        imgUrl = getArguments().getString(TWODCODE_IMG);
        type = getArguments().getString(TWODCODE_TYPE);
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(iv);
        }
        // Read once and captured by the timer callback, and every request sends its id.
        MarketDetailBean.DataEntity.DetailEntity product = (MarketDetailBean.DataEntity.DetailEntity) getArguments()
                .getSerializable("product");
        // Poll the balance check every 5 seconds for up to 3 minutes
        countDownTimer = new CountDownTimer(180000, 5000) {
            @Override
            public void onTick(long l) {
                // Parameters are rebuilt on each tick; only product_id depends on the arguments,
                // while num and type are always "1".
                Map<String, String> params = new HashMap<>();
                params.put("num", "1");
                params.put("product_id", product.getId());
                params.put("type", "1");
                ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost()).checkUserBalance(params)
                        .compose(RxUtils.defaultSchedulers())
                        .subscribe(new HttpCallBack<BalanceInfo>() {
                            @Override
                            public void onSuccess(BalanceInfo model) {
                                // Either state equal to 1 ends the dialog, and neither needs the
                                // other.
                                if (model.getMoney().getState() == 1) {
                                    // dismissAllowingStateLoss lets the dismissal go through even
                                    // after the host has saved its state, where plain dismiss
                                    // would throw.
                                    dismissAllowingStateLoss();
                                }
                                if (model.getAddress().getState() == 1) {
                                    dismissAllowingStateLoss();
                                }
                            }

                            // A failed check is ignored; the next tick tries again, and onFinish
                            // still closes the dialog after three minutes.
                            @Override
                            public void onError(Throwable ex, int code) {
                            }
                        });
            }

            @Override
            public void onFinish() {
                // Reached when three minutes pass without a reply reporting state 1, and it closes
                // the dialog whatever the balance is.
                RemindFragment.this.dismissAllowingStateLoss();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the back key and a touch outside the content close the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here keeps later ticks from sending requests or dismissing after the
        // view is gone; clearing the field drops the timer and the product it holds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
