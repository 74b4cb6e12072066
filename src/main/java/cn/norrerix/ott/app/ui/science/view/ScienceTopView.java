/*
 * A top bar of five CIBNDrawableTextView buttons for login or sign-in, USB, weather, about-us and
 * customer service. The constructor inflates the layout, sets the click handlers, then subscribes
 * to HealthEvent on LiveDataBus; login and logout events refresh the login button, and USB attach
 * or detach events show or hide the USB button. Attaching to a window requests the current
 * weather; detaching cancels that request and unregisters the USB helper.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RealTimeWeatherBean;
import cn.norrerix.ott.app.channel.ChannelUtils;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.usb.UsbHelper;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.utils.LiveDataBus;

import rx.Subscription;

/**
 * 自定义最上层TopView
 */

public class ScienceTopView extends RelativeLayout {

    private CIBNDrawableTextView tv_ad;
    private CIBNDrawableTextView tv_login;
    private CIBNDrawableTextView tv_usb;
    private CIBNDrawableTextView tv_weather;
    private CIBNDrawableTextView tv_cs; //客服
    private UsbHelper usbHelper;
    private View view;
    private Subscription subscription;
    /**
     * Kept for starting actions and as the lifecycle owner for event observing.
     */
    private Context context;

    public ScienceTopView(Context context) {
        this(context, null);
    }

    public ScienceTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScienceTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initTopViewListener();
        // The order matters: views must be found before listeners are set on them.
        initEvent();
    }

    private void initView(final Context context) {
        // Inflated with a null root and then added, so layout_ attributes on the XML root are not
        // applied.
        view = LayoutInflater.from(context).inflate(R.layout.science_top_layout, null);
        addView(view);
        tv_ad = (CIBNDrawableTextView) findViewById(R.id.tv_ad);
        tv_login = (CIBNDrawableTextView) findViewById(R.id.tv_login);
        tv_usb = (CIBNDrawableTextView) findViewById(R.id.tv_usb);
        tv_weather = (CIBNDrawableTextView) findViewById(R.id.tv_weather);
        tv_cs = (CIBNDrawableTextView) findViewById(R.id.tv_cs);

        // The helper exists only for these channels; otherwise usbHelper stays null, and both the
        // click handler and onDetachedFromWindow check for that.
        if (ChannelUtils.isCommunityChannel() || ChannelUtils.isFamilyChannel()) {
            usbHelper = new UsbHelper(context);
        }

        if (ChannelUtils.isCommunityChannel()) {
            tv_login.setVisibility(View.GONE);
        }

        if (!(ChannelUtils.isCommunityChannel() && ChannelUtils.isFamilyChannel())) {
            tv_usb.setVisibility(View.GONE);
        }

        // The same login or sign-in choice is repeated in switchUserArea for later login-state
        // changes.
        if (!AccountManager.isLogin()) {
            tv_login.setDefaultDrawableLeft();
            tv_login.setText("登录");
        } else {
            tv_login.setText("签到");
            tv_login.setDrawableLeft(R.drawable.signed_small_icon);
        }
    }

    /**
     * 添加点击事件
     */
    private void initTopViewListener() {
        tv_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, so the action matches the current state even
                // if the label has not been refreshed.
                if (AccountManager.isLogin()) {
                    ActionManager.startSignin(context);
                } else {
                    ActionManager.startLogin(context);
                }
            }
        });

        tv_usb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usbHelper != null) {
                    usbHelper.openUsb();
                }
            }
        });

        tv_weather.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(context, "OPEN_WEATHER");
            }
        });

        tv_ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), "OPEN_ABOUT_US");
            }
        });

        tv_cs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), "OPEN_CUSTOMER_SERVICE");
            }
        });
    }


    /**
     * 监听事件，更新登录按钮和usb按钮状态
     */
    private void initEvent() {
        // Casts context to LifecycleOwner, so this view must be created with a context that
        // implements it or construction throws ClassCastException.
        LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class)
                .observe((LifecycleOwner) context, new Observer<HealthEvent>() {
                    @Override
                    public void onChanged(@Nullable HealthEvent healthEvent) {
                        // Login and logout share one handler because switchUserArea reads
                        // AccountManager instead of the event type.
                        if (healthEvent.getType() == HealthEvent.TYPE_LOGIN) {
                            switchUserArea();
                        } else if (healthEvent.getType() == HealthEvent.TYPE_LOGOUT) {
                            switchUserArea();
                        } else if (healthEvent.getType() == HealthEvent.TYPE_USB_ATTACHED) { //显示usb
                            tv_usb.setVisibility(View.VISIBLE);
                        } else if (healthEvent.getType() == HealthEvent.TYPE_USB_DETACHED) { //隐藏usb
                            tv_usb.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * 更新签到登录按钮状态
     */
    private void switchUserArea() {
        // Not logged in shows "登录" with the default icon; logged in shows "签到" with the signed
        // icon.
        if (!AccountManager.isLogin()) {
            tv_login.setDefaultDrawableLeft();
            tv_login.setText("登录");
        } else {
            tv_login.setText("签到");
            tv_login.setDrawableLeft(R.drawable.signed_small_icon);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // A new weather request is made on every attach; the previous one was cancelled on detach.
        super.onAttachedToWindow();

        //天气预报信息获取
        subscription = ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getRealTimeWeather("")
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<RealTimeWeatherBean>() {
                    @Override
                    public void onSuccess(RealTimeWeatherBean realTimeWeatherBean) {
                        // The weather button is filled and shown only when a condition is present;
                        // otherwise it keeps its layout visibility. For example, temp 23 displays
                        // "23°C".
                        if (realTimeWeatherBean != null && realTimeWeatherBean.getCondition() != null) {
                            String temp = realTimeWeatherBean.getCondition().getTemp() + "°C";
                            tv_weather.setText(temp);
                            tv_weather.setOriginalDrawableLeft(Utils.getWeatherIcon(realTimeWeatherBean.getCondition().getIcon()));
                            tv_weather.setVisibility(View.VISIBLE);
                        }
                    }

                    // Errors are ignored, and the weather button keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the callback from touching views after this bar has left the window.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (usbHelper != null) {
            usbHelper.unRegisterReciver();
        }
    }

}
