/*
 * Shows one course's detail page and sets what its unlock button does. Each time the page resumes
 * it requests the detail for the inherited id_2 and params. On success it fills the title and five
 * description views, restarts the video player with the returned cover and URL, and stores the QR
 * string. It then sets the button's click action from the is_vip and is_buy flags. A bus observer
 * shows an order-success dialog with the stored QR string whenever an event of type 3301 arrives.
 * That dialog therefore has a value only after at least one load has succeeded.
 */
package cn.norrerix.ott.course.ui;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.CourseDetailBean;
import cn.norrerix.ott.course.dialog.OrderAgainDialog;
import cn.norrerix.ott.course.dialog.OrderSuccessDialog;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleButton;
import cn.norrerix.ott.lib.utils.LiveDataBus;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 需要微信
 */
@Route(path = "/course/course-wx-detailneed_login")
public class CourseWXDetailActivity extends AbsVideoLifeCircleDetailActivity {
    /**
     * Its click listener is replaced on each successful load. When the flags match neither branch,
     * the listener set by an earlier load, or none, stays in place.
     */
    private CIBNScaleButton btn_unlock;
    private TextView tv_title, tv_des_01, tv_des_02, tv_des_03, tv_des_04, tv_des_05;
    private FocusVideoPlayer videoPlayer;
    /**
     * Written by onSuccess and read by the event observer. It is null until the first successful
     * load.
     */
    private String qr; // 二维码
    private Context context; // the context of this page.

    @Override
    protected int getLayoutId() {
        // Set here so the click lambdas in loadCourseDetail can start an action with this activity
        // as the context.
        context = this;
        return R.layout.course_wx_detail_activity;
    }

    @Override
    protected void initView() {
        videoPlayer = findViewById(R.id.video_player);
        tv_title = findViewById(R.id.tv_title);
        tv_des_01 = findViewById(R.id.tv_des_01);
        tv_des_02 = findViewById(R.id.tv_des_02);
        tv_des_03 = findViewById(R.id.tv_des_03);
        tv_des_04 = findViewById(R.id.tv_des_04);
        tv_des_05 = findViewById(R.id.tv_des_05);
        btn_unlock = findViewById(R.id.btn_unlock);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the detail, the flags and the button action are fetched again
        // each time the page returns to the foreground.
        loadCourseDetail();
        // Focus moves to the unlock button even before the request returns.
        btn_unlock.requestFocus();
    }

    private void loadCourseDetail() {
        // The request goes to the content API host and is bound to the activity's lifecycle. If
        // the page is destroyed before the response arrives, the response no longer reaches these
        // views.
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getContentApiHost())
                .getCourseDetail(id_2, params).compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<CourseDetailBean>() {
                    // A failed request leaves the views, qr and the button listener exactly as the
                    // previous load left them.
                    @Override
                    public void onError(Throwable throwable, int code) {

                    }

                    @Override
                    public void onSuccess(CourseDetailBean bean) {
                        qr = bean.getContent().getQrcode();
                        // 设置图片播放标题等信息
                        tv_title.setText(bean.getContent().getTitle());
                        tv_des_01.setText(bean.getContent().getDes_01());
                        tv_des_02.setText(bean.getContent().getDes_02());
                        tv_des_03.setText(bean.getContent().getDes_03());
                        tv_des_04.setText(bean.getContent().getDes_04());
                        tv_des_05.setText(bean.getContent().getDes_05());
                        // The player is released and reconfigured before setUp, so a repeated
                        // resume starts the new URL from a fresh state.
                        videoPlayer.release();
                        videoPlayer.setDefaultConfig();
                        videoPlayer.setCoverImage(bean.getContent().getImage());
                        videoPlayer.setUp(bean.getContent().getPlay_url(), false
                                , bean.getContent().getTitle());
                        videoPlayer.startPlay();
                        // With is_vip "1" and is_buy "0", a click starts the pay action. With
                        // is_vip "1" and is_buy "1", a click opens the reorder dialog. Any other
                        // combination, for example is_vip "0", sets no listener.
                        if (TextUtils.equals("1", bean.getContent().getIs_vip())
                                && TextUtils.equals("0", bean.getContent().getIs_buy())) {
                            // 立即开通
                            btn_unlock.setOnClickListener(v -> {
                                // Passes the course sid, the action name "OPEN_COURSE_PAY" and the
                                // extra value "2" to the router.
                                ActionManager.startAction(
                                        context, bean.getContent().getSid(), "OPEN_COURSE_PAY", "2");
                            });
                        } else if (TextUtils.equals("1", bean.getContent().getIs_vip())
                                && TextUtils.equals("1", bean.getContent().getIs_buy())) {
                            // 重新下单按钮
                            btn_unlock.setOnClickListener(v -> {
                                // Focus is cleared from the button before the dialog is shown over
                                // the page.
                                btn_unlock.clearFocus();
                                OrderAgainDialog orderAgainDialog = new OrderAgainDialog();
                                // The dialog receives the sid, uname, remaining count and
                                // expiration period as string arguments under its own keys.
                                orderAgainDialog.putStringKeyValue(OrderAgainDialog.KEY_SID, bean.getContent().getSid());
                                orderAgainDialog.putStringKeyValue(OrderAgainDialog.KEY_WECHAT, bean.getContent().getUname());
                                orderAgainDialog.putStringKeyValue(OrderAgainDialog.KEY_REMAIN_NUMS, bean.getContent().getRemain_nums());
                                orderAgainDialog.putStringKeyValue(OrderAgainDialog.KEY_EXPIRATION_PERIOD, bean.getContent().getExpiration_period());
                                orderAgainDialog.show(getSupportFragmentManager(), "orderAgainDialog");
                            });
                        }
                    }
                });
    }

    /**
     * Left empty because the data is loaded in onResume instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        initEvent();
    }

    private void initEvent() {
        // Observing with this activity as the lifecycle owner ties the subscription to the page's
        // lifetime.
        LiveDataBus.get().with("EVENT", HealthEvent.class)
                .observe(this, new Observer<HealthEvent>() {
                    @Override
                    public void onChanged(@Nullable HealthEvent healthEvent) {
                        // Only type 3301 is handled; every other event type is ignored.
                        if (healthEvent.getType() == 3301) {
                            OrderSuccessDialog dialog = new OrderSuccessDialog();
                            dialog.putStringKeyValue(OrderSuccessDialog.KEY_QR, qr);
                            dialog.show(getSupportFragmentManager(), "orderSuccessDialog");
                        }
                    }
                });
    }

}
