/*
 * Checkout screen for buying a course: it loads the goods record for id_2, shows its price and the
 * user's balance, lets the user pick a quantity, and pays either by QR code or from the balance.
 * getGoodsService fills gid and price, which the quantity arrows and pay() read later, so pay()
 * depends on that response having arrived. The QR path calls pay with an empty type, shows the
 * returned code and then polls the order status every two seconds through checkOrderStatus. The
 * balance path calls pay with "balance" and finishes as soon as the request succeeds. Both success
 * paths show a toast and post HealthEvent 3301 on the LiveDataBus "EVENT" channel before closing.
 */
package cn.norrerix.ott.course.ui;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.CourseBuyBean;
import cn.norrerix.ott.course.bean.CourseOrderStatusBean;
import cn.norrerix.ott.course.bean.CoursePayQrBean;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleButton;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

@Route(path = "/course/course-pay")
public class CoursePayActivity extends AbsBundleActivity {
    private TextView tv_wechat, tv_title, tv_expire, tv_price, tv_price_normal, tv_count, tv_count_tips;
    private ImageView iv_course, iv_up, iv_down, iv_qr;
    private CIBNScaleButton btn_wechat_pay, btn_balance_pay, btn_balance_pay_now;
    private ConstraintLayout cl_balance_pay, cl_wechat_pay, cl_right;
    private TextView tv_total_money, tv_balance;
    /**
     * Number of copies to buy. It starts at 1 and the down arrow never takes it lower, so the
     * total shown is always count * price.
     */
    private int count = 1;
    /**
     * Unit price parsed from the goods response. It stays 0.0 until that response arrives, so any
     * total shown before then reads 0.0.
     */
    private double price;
    /**
     * URL of the QR code from the first QR order. While it is empty, pressing btn_wechat_pay
     * places a new order; once it is set, later presses reuse the same code.
     */
    private String qrUrl;
    /**
     * Goods id taken from getGoodsService and sent with every pay request.
     */
    private String gid;
    /**
     * Handle of the status polling loop, kept so that onDestroy can stop it.
     */
    private Subscription subscription;
    Context context;

    @Override
    protected int getLayoutId() {
        // Keeps the activity as the context for the toasts, image loads and network callbacks
        // below.
        context = this;
        return R.layout.course_pay_activity;
    }

    @Override
    protected void initView() {
        iv_course = findViewById(R.id.iv_course);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_title = findViewById(R.id.tv_title);
        tv_expire = findViewById(R.id.tv_expire);
        tv_price = findViewById(R.id.tv_price);
        tv_price_normal = findViewById(R.id.tv_price_normal);
        // Strike-through marks the market price as crossed out. The anti-alias flag is added again
        // because setFlags replaces every existing paint flag.
        tv_price_normal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        iv_up = findViewById(R.id.iv_up);
        iv_down = findViewById(R.id.iv_down);
        tv_count_tips = findViewById(R.id.tv_count_tips);
        tv_count = findViewById(R.id.tv_count);
        btn_wechat_pay = findViewById(R.id.btn_wechat_pay);
        btn_balance_pay = findViewById(R.id.btn_balance_pay);
        iv_qr = findViewById(R.id.iv_qr);
        tv_total_money = findViewById(R.id.tv_total_money);
        tv_balance = findViewById(R.id.tv_balance);
        btn_balance_pay_now = findViewById(R.id.btn_balance_pay_now);
        cl_balance_pay = findViewById(R.id.cl_balance_pay);
        cl_wechat_pay = findViewById(R.id.cl_wechat_pay);
        cl_right = findViewById(R.id.cl_right);

        // When params is "1" the quantity arrows are hidden, so count stays at 1, and pay() then
        // also skips reading tv_count.
        if (TextUtils.equals("1",params)){
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.GONE);
        }

        // The right-hand payment panel stays hidden until one of the two pay buttons is pressed.
        cl_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getGoodsService();
    }

    @Override
    protected void initListener() {
        // A focused arrow grows to 1.3x over 50 ms and returns to normal size when focus leaves.
        iv_up.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewCompat.animate(iv_up).scaleX(1.3f).scaleY(1.3f).setDuration(50).start();
            } else {
                ViewCompat.animate(iv_up).scaleX(1.0f).scaleY(1.0f).translationZ(0).setDuration(50).start();
            }
        });
        iv_down.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewCompat.animate(iv_down).scaleX(1.3f).scaleY(1.3f).setDuration(50).start();
            } else {
                ViewCompat.animate(iv_down).scaleX(1.0f).scaleY(1.0f).translationZ(0).setDuration(50).start();
            }
        });
        // Each press adds one and redraws both the count and the total. String.valueOf of a double
        // always prints a decimal part, e.g. a price of 2.5 with a count of 3 shows "7.5", and a
        // price of 10 with a count of 1 shows "10.0".
        iv_up.setOnClickListener(v -> {
            count += 1;
            tv_count.setText("" + count);
            tv_total_money.setText(String.valueOf(count * price));
        });
        // At count 1 the press only shows a toast instead of going lower, which keeps the minimum
        // at one copy.
        iv_down.setOnClickListener(v -> {
            if (count > 1) {
                count -= 1;
                tv_count.setText(count + "");
                tv_total_money.setText(String.valueOf(count * price));
            } else if (count == 1) {
                ToastUtils.show(context, "最少购买一份");
            }
        });
        // The first press places a QR order through pay(""). Once qrUrl is set, later presses only
        // switch back to the QR panel.
        btn_wechat_pay.setOnClickListener(v -> {
            if (TextUtils.isEmpty(qrUrl)) {
                pay("");
            }
            cl_right.setVisibility(View.VISIBLE);
            cl_wechat_pay.setVisibility(View.VISIBLE);
            cl_balance_pay.setVisibility(View.GONE);
        });
        // Only switches panels; no request is sent until btn_balance_pay_now is pressed.
        btn_balance_pay.setOnClickListener(v -> {
            cl_right.setVisibility(View.VISIBLE);
            cl_balance_pay.setVisibility(View.VISIBLE);
            cl_wechat_pay.setVisibility(View.GONE);
        });
        // Balance payment uses type "balance", and pay() treats any non-empty type as a payment
        // completed by that single request.
        btn_balance_pay_now.setOnClickListener(v -> pay("balance"));

    }

    /**
     * Fetches the goods record for id_2 from the pay API host and fills the product card. gid and
     * price are kept for pay() and for the totals. Errors are ignored, which leaves the views
     * blank.
     */
    private void getGoodsService() {
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getPayApiHost())
                .getGoodsService(id_2)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<CourseBuyBean>() {
                    @Override
                    public void onSuccess(CourseBuyBean data) {
                        tv_wechat.setText(data.getNickname());
                        ImageUtils.loadImage(context, iv_course, data.getImage());
                        tv_title.setText(data.getName());
                        tv_expire.setText("使用期限" + data.getExpire());
                        tv_price.setText("￥" + data.getPrice());
                        tv_price_normal.setText("(市场价：" + data.getMarket_price() + ")");
                        gid = data.getGid();
                        tv_balance.setText(data.getBalance() + "");
                        // If the price text is not numeric, parseDouble throws here, after the
                        // text views and gid have already been filled.
                        price = Double.parseDouble(data.getPrice());
                        tv_total_money.setText(String.valueOf(count * price));
                    }

                    @Override
                    public void onError(Throwable e, int errCode) {

                    }
                });
    }

    /**
     * Creates an order for gid with the fixed value "3", the chosen count and the given type. An
     * empty type means QR payment: the first QR entry of the response is shown and its order code
     * is polled. Any other type is treated as paid at once.
     */
    private void pay(String type) {
        // With params "1" the arrows are hidden, so count keeps its field value instead of being
        // read again from tv_count.
        if (!TextUtils.equals("1", params)) {
            count = Integer.parseInt(tv_count.getText().toString());
        }
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getPayApiHost())
                .pay(gid, "3", count + "", type)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<CoursePayQrBean>() {
                    @Override
                    public void onSuccess(CoursePayQrBean data) {
                        if (TextUtils.isEmpty(type)) {
                            // Only the first QR entry is used, so get(0) needs the response to
                            // hold at least one entry.
                            qrUrl = data.getQrcode().get(0).getUrl();
                            ImageUtils.loadImage(context, iv_qr, qrUrl);
                            checkOrderStatus(data.getOrder_code());
                        } else {
                            ToastUtils.show(context, "支付成功");
                            // Posts HealthEvent 3301 on the "EVENT" channel so that observers
                            // elsewhere hear of the purchase before this screen closes.
                            LiveDataBus.get().with("EVENT", HealthEvent.class).postValue(new HealthEvent(3301));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode) {

                    }
                });
    }

    /**
     * Every two seconds a fresh order-status request goes to the user API host. The first
     * successful response is taken as a completed payment: it shows a toast, posts the same 3301
     * event and finishes. Failed requests are ignored, so polling continues on the next tick.
     */
    private void checkOrderStatus(String order_code) {
        subscription = Observable.interval(2, TimeUnit.SECONDS)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe((aLong) -> ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getUserApiHost())
                        .getOrderStatus(order_code)
                        .compose(RxUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new HttpCallBack<CourseOrderStatusBean>() {
                            @Override
                            public void onSuccess(CourseOrderStatusBean data) {
                                //支付成功
                                ToastUtils.show(context, "支付成功");
                                LiveDataBus.get().with("EVENT", HealthEvent.class).postValue(new HealthEvent(3301));
                                finish();
                            }

                            @Override
                            public void onError(Throwable e, int errCode) {

                            }
                        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the two-second polling if it was started and is still running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
