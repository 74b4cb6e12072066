/*
 * Shows the logged-in user's balance and a list of recharge goods, and turns a click on a good
 * into a server order paid through the channel from AppManager. createOrder picks a payChannel
 * string from that channel and requests the order. goPay hands the returned string to
 * ThirdPayProxy, to the HMS pay agent, to a web page through OPEN_WEB, or to a QR code dialog. The
 * balance is fetched again after SDK payment success and when the QR dialog is dismissed. A
 * "payState" LiveDataBus event closes a visible QR dialog.
 */
package cn.norrerix.ott.app.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RechargeGoodEntity;
import cn.norrerix.ott.app.bean.RechargeOrder;
import cn.norrerix.ott.app.bean.UserBalanceInfo;
import cn.norrerix.ott.app.bean.WebParams;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.adapter.RechargeMoneyAdapter;
import cn.norrerix.ott.app.ui.user.dialog.UserRechargeQrCodeDialog;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;

import java.util.List;

@Route(path = "/main/recharge-centerneed_login")
public class UserRechargeAct extends AbsHealthActivity {

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.recv_money)
  TvRecyclerView recvMoney;
  private RechargeMoneyAdapter rechargeMoneyAdapter;
  private UserRechargeQrCodeDialog userRechargeQrCodeDialog;
  /**
   * Created in initData; only the "xiaomi" channel branch of goPay uses it.
   */
  private ThirdPayProxy thirdPayProxy = null;

  @Override
  protected void initView() {
    rechargeMoneyAdapter = new RechargeMoneyAdapter(this);
    recvMoney.setAdapter(rechargeMoneyAdapter);


  }

  @Override
  protected void initData() {
    // Balance and goods load asynchronously, while the avatar and name come straight from the
    // current account.
    refreshBlance();
    requestRechargeMoney();
    DBUser user = AccountManager.getInstance().getCurrentUser();
    ImageUtils.loadCircleImage(this, ivAvatar, user.getPic());
    tvUserName.setText("用户名: " + user.getUname());

    thirdPayProxy = ThirdPayProxy.instance(this);
  }

  public void refreshBlance() {
    NetManager.getInstance();
    // Balance comes from the user API host; on error the balance text is left as it was.
    HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).checkUserBalanceInfo(), this, new HttpCallBack<UserBalanceInfo>() {
      @Override
      public void onSuccess(UserBalanceInfo userBalanceInfo) {
        tvBalance.setText(userBalanceInfo.getMoney() + "");

      }

      @Override
      public void onError(Throwable e, int type) {

      }
    });
  }

  public void requestRechargeMoney() {

    // Goods come from the pay API host; on error the list keeps its previous contents.
    HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getPayApiHost()).getRechargeGoods(), this
        , new HttpCallBack<List<RechargeGoodEntity>>() {
          @Override
          public void onSuccess(List<RechargeGoodEntity> rechargeGoodEntities) {
            rechargeMoneyAdapter.setDatas(rechargeGoodEntities);
            rechargeMoneyAdapter.notifyDataSetChanged();
          }

          @Override
          public void onError(Throwable e, int type) {
          }
        });

  }

  @Override
  protected void initListener() {

    recvMoney.setOnItemListener(new TvRecyclerView.OnItemListener() {
      @Override
      public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

      }

      @Override
      public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

      }

      @Override
      public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // Orders the clicked good by its gid.
        createOrder(rechargeMoneyAdapter.getItem(position).getGid());

      }
    });

    LiveDataBus.get()
        .with("payState")
        .observe(this, o -> {
          if (userRechargeQrCodeDialog != null && userRechargeQrCodeDialog.isVisible()) {
            userRechargeQrCodeDialog.dismiss();
            ToastUtils.show(this, "充值成功");
          }
        });
  }

  private void showRechargeDialog(String payInfo) {
    // Only one QR dialog is kept: a visible one is dismissed, and a new one is created for each
    // order, carrying the raw order string as its single parameter.
    if (userRechargeQrCodeDialog != null && userRechargeQrCodeDialog.isVisible()) {
      userRechargeQrCodeDialog.dismiss();
    }

    userRechargeQrCodeDialog = new UserRechargeQrCodeDialog();
    userRechargeQrCodeDialog.putSingleParam(payInfo);
    // Dismissing the dialog refreshes the balance, since payment may have completed while it was
    // open.
    userRechargeQrCodeDialog.setOnDialogFragmentDismissListener(new BaseDialogFragment.OnDialogFragmentDismissListener() {
      @Override
      public void onDismiss() {
        refreshBlance();
      }
    });
    userRechargeQrCodeDialog.show(getSupportFragmentManager(), "");
  }

  private void createOrder(String gid) {
    // Default channel value; the "xiaomi" and "huawei" app channels send "mi" and "huawei"
    // instead, and the server reply goes to goPay unchanged.
    String payChannel = "wx-native";

    if ("xiaomi".equals(AppManager.getChannel())) {
      payChannel = "mi";
    } else if ("huawei".equals(AppManager.getChannel())) {
      payChannel = "huawei";
    }

    HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getPayApiHost()).getRechargeOrder(gid, payChannel), this, new HttpCallBack<String>() {
      @Override
      public void onSuccess(String orderInfo) {
        goPay(orderInfo);
      }

      @Override
      public void onError(Throwable e, int type) {
        ToastUtils.show(UserRechargeAct.this, "创建订单失败");
      }
    });


  }


  private void goPay(String orderInfo) {
    // Null or empty order text stops here with the same toast as a failed order request.
    if (TextUtils.isEmpty(orderInfo)) {
      ToastUtils.show(this, "创建订单失败");
      return;
    }

    if ("xiaomi".equals(AppManager.getChannel())) {

      // Here the order text is JSON parsed into RechargeOrder, whose fields feed
      // createOrderAndPay. Success refreshes the balance and errors toast the SDK's message.
      RechargeOrder payOrder = JSON.parseObject(orderInfo, RechargeOrder.class);
      thirdPayProxy.createOrderAndPay(
          payOrder.getAppid(),                 //应用AppID
          payOrder.getOrder_code(),                //订单号
          payOrder.getName(),                //商品名称
          payOrder.getPrice(),                    //商品价格
          payOrder.getDesc(),    //商品真实的描述内容
          payOrder.getExtend(),                //商品自定义的内容
          new PayCallback() {
            @Override
            public void onSuccess(PayOrder payOrder) {
              refreshBlance();
              ToastUtils.show(UserRechargeAct.this, "支付成功");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
              ToastUtils.show(UserRechargeAct.this, errorMsg);
            }
          });
    } else if ("huawei".equals(AppManager.getChannel())) {
      // Here the order text is JSON for a PayReq. Only retCode 0 with a non-null payInfo counts as
      // success and refreshes the balance; the other branches only choose which toast appears, and
      // the last two include the code.
      PayReq payReq = JSON.parseObject(orderInfo, PayReq.class);
      HMSAgent.Pay.pay(payReq, new PayHandler() {
        @Override
        public void onResult(int retCode, PayResultInfo payInfo) {
          if (retCode == 0 && payInfo != null) {
            refreshBlance();
            ToastUtils.show(UserRechargeAct.this, "支付成功");
          } else if (retCode == 30000) {
            //取消支付
            ToastUtils.show(UserRechargeAct.this, "支付取消");
          } else if (retCode == -1005 || retCode == 30002
              || retCode == 30005) {
            ToastUtils.show(UserRechargeAct.this, "支付错误retCode:" + retCode);
          } else {
            ToastUtils.show(UserRechargeAct.this, "支付失败retCode:" + retCode);

          }

        }
      });
    } else if ("jiangsu_mobile".equals(AppManager.getChannel())) {
      // This channel expects a URL, so text not starting with "http" toasts and stops. Otherwise
      // the URL opens through OPEN_WEB with login required.
      if (!orderInfo.startsWith("http")) {
        ToastUtils.show(this, "无法唤起支付");
        return;
      }
      WebParams webParams = new WebParams();
      webParams.setUrl(orderInfo);
      webParams.setNeedLogin(true);

      cn.norrerix.ott.lib.router.ActionManager.startAction(this, "", "OPEN_WEB", JSON.toJSONString(webParams));
    } else {
      // Any other channel shows the order text in the QR code dialog.
      showRechargeDialog(orderInfo);
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.user_recharge_alt;
  }
}
