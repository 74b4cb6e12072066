/*
 * Shows one market product, loaded by the inherited id_2, and lets the viewer buy it from the
 * remote. initData fetches the detail into product, and setDataToView then loads the three images.
 * The left and right D-pad keys switch between a full poster and a split left/right view. The OK
 * key runs checkBalance, which requires login and loaded data before asking the server about
 * balance and address. The server's answer either opens OrderInfoActivity or shows a QR code
 * dialog.
 */
package cn.norrerix.ott.app.ui.market;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.app.ui.dialog.QrCodeRechargeDialog;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.widget.CIBNVerticalScrollImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.HashMap;

import rx.Subscriber;

@Route(path = "/main/open-shop-detail")
public class ProductDetailActivity extends AbsVideoLifeCircleDetailActivity {
    private ImageView iv_full, iv_left;
    private TextView tv_op;
    private CIBNVerticalScrollImageView iv_right;
    private QrCodeRechargeDialog rechargeDialog;
    /**
     * Stays null until a detail response with a non-null detail arrives, and checkBalance refuses
     * to buy while it is null.
     */
    private MarketDetailBean.DataEntity.DetailEntity product;

    @Override
    protected void initView() {
        iv_full = (ImageView) findViewById(R.id.iv_full);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_op = (TextView) findViewById(R.id.tv_op);
        iv_right = (CIBNVerticalScrollImageView) findViewById(R.id.iv_right);

        // The screen starts in full-poster mode, and this is the same text the left key restores
        // when it returns to that mode.
        tv_op.setText(R.string.product_detail_op_03);

    }

    /**
     * On error only a toast is shown and product keeps its previous value, which is null on first
     * load, so OK then shows the same toast.
     */
    @Override
    protected void initData() {
        //商品详情
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getMarketDetail(id_2)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new Subscriber<MarketDetailBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ProductDetailActivity.this, "未获取到商品信息，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MarketDetailBean bean) {
                        // Each level is checked, so a response without data or detail leaves both
                        // the screen and product unchanged.
                        if (bean != null && bean.getData() != null && bean.getData().getDetail() != null) {
                            product = bean.getData().getDetail();
                            setDataToView();
                        }

                    }
                });
    }

    /**
     * Runs only after onNext has set product, so product is non-null here. The right image is
     * fetched as a downloaded File rather than a bitmap because the scroll view is fed through
     * setImageFile.
     */
    private void setDataToView() {
        ImageUtils.loadImage(this, iv_full, product.getPoster());
        ImageUtils.loadImage(this, iv_left, product.getPic_left());
        Glide.with(this)
                .asFile()
                .load(product.getPic_right())
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        iv_right.setImageFile(resource);
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is acted on, so one press runs each action once. The event still reaches
        // super at the end, so normal focus movement also happens.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                //ok键
                goBugProduct();
            }
            // Right only acts while the full poster is visible, hiding it and showing the left
            // image and the focused scrollable right image. Left only acts once the poster is
            // gone, so each key only switches in its own direction.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && iv_full.getVisibility() == View.VISIBLE) {//向右
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                iv_right.requestFocus();
                iv_full.setVisibility(View.GONE);
                tv_op.setText(R.string.product_detail_op_01);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && iv_full.getVisibility() == View.GONE) {//向左
                iv_left.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                iv_full.setVisibility(View.VISIBLE);
                tv_op.setText(R.string.product_detail_op_03);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private void goBugProduct() {
        checkBalance();
    }

    /**
     * The order matters: a logged-out user goes to login even before data has loaded, and a server
     * check is only sent once product has a price and an id.
     */
    private void checkBalance() {
        if (!AccountManager.isLogin()) {
            ActionManager.startLogin(this);
            return;
        }
        if (null == product|| TextUtils.isEmpty(product.getPrice())||TextUtils.isEmpty(product.getId())){
            Toast.makeText(this, "未获取到商品信息，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // pay carries the product's price string, while product_id takes id_2 rather than
        // product.getId(), although getId must be non-empty above.
        HashMap<String,String> map = new HashMap<>();
        map.put("pay",product.getPrice());
        map.put("product_id",id_2);
        ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                .checkUserBalance(map)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<BalanceInfo>() {
                    @Override
                    public void onSuccess(BalanceInfo o) {
                        // Balance is checked first. Money state 1 with address state 1 opens the
                        // order page. Money state 1 with any other address state shows the address
                        // QR with tag "1". Any other money state shows the recharge QR with tag
                        // "2" without looking at the address.
                        if (o.getMoney().getState() == 1) {
                            if (o.getAddress().getState() == 1) {
                                //余额足够并且有收货地址 进入订单提交页
                                Intent intent = new Intent(ProductDetailActivity.this, OrderInfoActivity.class);
                                intent.putExtra("product_id",id_2);
                                // The address list travels as a JSON string and the product as an
                                // extra. For putExtra to accept it, the detail entity must be
                                // Serializable or Parcelable.
                                intent.putExtra("addressList",JSON.toJSONString(o.getInfo()));
                                intent.putExtra("product",product);
                                startActivity(intent);
                            } else {
                                showDialogFrag("请填写收货地址", o.getAddress().getUrl(), "1");
                            }
                        } else {
                            showDialogFrag("余额不足请充值", o.getMoney().getUrl(), "2");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int result) {
                    }
                });
    }

    /**
     * @param text 提示文字
     * @param url  展示二维码的url
     */
    private void showDialogFrag(String text, String url, String tag) {
        // One dialog instance is created and reused. The visibility check stops a repeated OK
        // press from showing it again while it is already on screen, and in that case the new text
        // and url are not applied.
        if (rechargeDialog == null) {
            rechargeDialog = new QrCodeRechargeDialog();
        }
        if (!rechargeDialog.isVisible()) {
            rechargeDialog.setData(url, text);
            rechargeDialog.show(getSupportFragmentManager(), "RemindFragment");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_detail_layout;
    }

    @Override
    protected void initListener() {

    }
}
