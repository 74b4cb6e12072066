/*
 * Builds a top bar with a login or sign-in entry, a USB entry and a weather entry, all inflated
 * from one layout. Channel checks and the login state at construction decide which entries show
 * and what they say. After that, login, logout and USB attach or detach events on the app-wide
 * LiveDataBus "EVENT" channel update the bar. Attaching to a window starts a real-time weather
 * request that fills the weather entry, and detaching cancels the request and unregisters the USB
 * helper's receiver.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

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

public class TopView extends RelativeLayout {
    private View view;
    private CIBNDrawableTextView tv_login, tv_usb, tv_weather;
    private UsbHelper usbHelper;
    /**
     * subscription holds the pending weather request so that onDetachedFromWindow can cancel it.
     */
    private Subscription subscription, subscriptionEvent;
    /**
     * Kept for starting actions from click handlers and as the lifecycle owner for the event
     * observer.
     */
    private Context context;
    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are set up first, because the listeners and the event observer both use them.
     */
    public TopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initTopViewListener();
        initEvent();
    }

    private void initView(Context context) {
        // Inflating with a null parent and then adding the view means the layout root's own
        // layout_* attributes from XML are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.top_layout, null);
        addView(view);
        tv_login = findViewById(R.id.tv_login);
        tv_usb = findViewById(R.id.tv_usb);
        tv_weather = findViewById(R.id.tv_weather);
        // A UsbHelper exists only for community or family channels. Elsewhere usbHelper stays null
        // and the USB click does nothing.
        if (ChannelUtils.isCommunityChannel() || ChannelUtils.isFamilyChannel()) {
            usbHelper = new UsbHelper(context);
        }
        if (ChannelUtils.isCommunityChannel()) {
            tv_login.setVisibility(View.GONE);
        }
        // The USB entry starts hidden unless both channel checks return true, and a USB attach
        // event can show it later.
        if (!ChannelUtils.isCommunityChannel() || !ChannelUtils.isFamilyChannel()) {
            tv_usb.setVisibility(View.GONE);
        }
        // When logged out the entry reads "登录" with the default icon, and when logged in it reads
        // "签到" with the signed icon. switchUserArea applies the same rule later.
        if (!AccountManager.isLogin()){
            tv_login.setDefaultDrawableLeft();
            tv_login.setText("登录");
        }else {
            tv_login.setText("签到");
            tv_login.setDrawableLeft(R.drawable.signed_small_icon);
        }
    }

    private void initTopViewListener() {
        tv_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked at click time, so the click opens sign-in or login
                // according to the current state.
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
    }
    private void initEvent() {
        // The context must implement LifecycleOwner or this cast throws. LiveData drops the
        // observer when that owner is destroyed. Types TYPE_LOGIN and TYPE_LOGOUT refresh the login entry, TYPE_USB_ATTACHED and
        // TYPE_USB_DETACHED show or hide USB, and other types are ignored.
        LiveDataBus.get().with("EVENT", HealthEvent.class)
                .observe((LifecycleOwner)context, new Observer<HealthEvent>() {
                    @Override
                    public void onChanged(@Nullable HealthEvent healthEvent) {
                        if (healthEvent.getType()==HealthEvent.TYPE_LOGIN){
                            switchUserArea();
                        }else if (healthEvent.getType()==HealthEvent.TYPE_LOGOUT){
                            switchUserArea();
                        }else if (healthEvent.getType()==HealthEvent.TYPE_USB_ATTACHED){ //USB插入
                            tv_usb.setVisibility(VISIBLE);
                        }else if(healthEvent.getType()==HealthEvent.TYPE_USB_DETACHED){ //USB拔出
                            tv_usb.setVisibility(GONE);
                        }

                    }
                });
    }
    /**
     * Re-applies the login entry's text and icon after a login or logout event.
     */
    private void switchUserArea() {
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
        super.onAttachedToWindow();
        // A new request starts on every attach. On success the entry shows the temperature plus
        // "°C", so a temp of 23 gives "23°C", with the icon chosen from the condition's icon.
        subscription =
                ServiceFactory
                        .getInstance()
                        .createJsonService(HealthApi.class)
                        .getRealTimeWeather("")
                        .compose(RxUtils.defaultSchedulers())
                        .subscribe(new HttpCallBack<RealTimeWeatherBean>() {
                     @Override
                     public void onSuccess(RealTimeWeatherBean bean) {
                         if (bean != null && bean.getCondition() != null) {
                             String showText = bean.getCondition().getTemp() + "°C";
                             tv_weather.setText(showText);
                             tv_weather.setOriginalDrawableLeft(Utils.getWeatherIcon(bean.getCondition().getIcon()));
                             tv_weather.setVisibility(View.VISIBLE);
                         }
                     }
                     @Override
                     public void onError(Throwable e, int code) {

                     }
                 });
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the weather callback from updating views after this bar
        // leaves the window.
        if (subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if (subscriptionEvent!=null && !subscriptionEvent.isUnsubscribed()){
            subscriptionEvent.unsubscribe();
        }
        // The receiver is unregistered only when a helper was created for this channel.
        if (usbHelper!=null){
            usbHelper.unRegisterReciver();
        }
    }
}
