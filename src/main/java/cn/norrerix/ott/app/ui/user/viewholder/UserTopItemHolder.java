/*
 * Binds the user center's header row: avatar, name, balance and five action buttons. The holder
 * itself is the click and focus listener, so each bind stores the context, item, position and
 * focus listener in fields that onClick and onFocusChange read later. Profile data and the balance
 * request are loaded only for a logged-in user; for others the views keep their layout contents
 * and onClick returns at once.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.UserBalanceInfo;
import cn.norrerix.ott.app.channel.ChannelUtils;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNCircleImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.trello.rxlifecycle.LifecycleProvider;

public class UserTopItemHolder implements BaseHolder<HomePage.ContentItem>, View.OnClickListener, View.OnFocusChangeListener {

    private CIBNCircleImageView imageViewHead;
    private TextView tv_name;
    private TextView tv_balance;
    private View btnCharge;
    private View btnHistory;
    private View btnMember;
    private View btnService;
    private Context context;
    private HomePage.ContentItem item;
    private int position;
    private View btn_orders;
    private FocusChangeListener focusChangeListener;

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, HomePage.ContentItem item, int position, FocusChangeListener focusChangeListener) {
        // These fields are overwritten on every bind, so a later bind changes what the listeners
        // report and which context they use.
        this.context = context;
        this.position = position;
        this.item = item;
        this.focusChangeListener = focusChangeListener;
        imageViewHead = (CIBNCircleImageView) holder.getHolder().getView(R.id.user_center_iv_head);
        tv_name = (TextView) holder.getHolder().getView(R.id.tv_name);
        tv_balance = (TextView) holder.getHolder().getView(R.id.tv_balance);
        btnMember = holder.getHolder().getView(R.id.btn_member);
        btnCharge = holder.getHolder().getView(R.id.btn_charge);
        btnHistory = holder.getHolder().getView(R.id.btn_history);
        btnService = holder.getHolder().getView(R.id.btn_service);
        btn_orders = holder.getHolder().getView(R.id.btn_orders);

        // Six views get this holder as click listener but only five as focus listener; btnService
        // is left out of focus reporting.
        btnCharge.setOnClickListener(this);
        btnMember.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        btn_orders.setOnClickListener(this);
        imageViewHead.setOnClickListener(this);
        btnService.setOnClickListener(this);
        btnCharge.setOnFocusChangeListener(this);
        btn_orders.setOnFocusChangeListener(this);
        btnMember.setOnFocusChangeListener(this);
        btnHistory.setOnFocusChangeListener(this);
        imageViewHead.setOnFocusChangeListener(this);
        if (AccountManager.isLogin()) {
            //账户余额设置
            getVipUserInfo();
            DBUser currentUser = AccountManager.getInstance().getCurrentUser();
            ImageUtils.loadImage(context, imageViewHead, currentUser.getPic());
            // The family channel labels the name as user name, other channels as community name.
            if (ChannelUtils.isFamilyChannel()) {
                tv_name.setText("用户名: " + currentUser.getUname());
            } else {
                tv_name.setText("社区名: " + currentUser.getUname());
            }
            // Replaces the holder as btnCharge's listener; it calls goRecharge without a login
            // check, which is fine here because it is set only after isLogin passed.
            btnCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goRecharge();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // The avatar passes this check too but matches none of the branches below, so its click
        // does nothing.
        if (!AccountManager.isLogin()) {
            return;
        }
        if (v.getId() == R.id.btn_charge) {
            goRecharge();
        } else if (v.getId() == R.id.btn_history) {
            // Actions are opened by name, with empty strings for the other three arguments.
            ActionManager.startAction(context, "", "OPEN_HISTORY", "");
        } else if (v.getId() == R.id.btn_member) {
            ActionManager.startAction(context, "", "OPEN_MEMBER_MANAGER", "");
        } else if (v.getId() == R.id.btn_service) {
            ActionManager.startAction(context, "", "OPEN_USER_SERVICE", "");
        } else if (v.getId() == R.id.btn_orders) {
            ActionManager.startAction(context, "", "OPEN_ORDER_LIST", "");
        }
    }

    private void getVipUserInfo() {
        // The context is also cast to LifecycleProvider, so the hosting screen must be one.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).checkUserBalanceInfo(), (LifecycleProvider) context, new HttpCallBack<UserBalanceInfo>() {

            @Override
            public void onSuccess(UserBalanceInfo model) {
                tv_balance.setText("账户余额: ¥" + model.getMoney());
            }

            @Override
            public void onError(Throwable throwable, int responseCode) {

            }
        });

    }

    private void goRecharge() {
        // Uses the single-argument form of startAction, passing only the action name.
        ActionManager.startAction(context, "OPEN_RECHARGE_CENTER");

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focused view reports the same stored item and position, those of the whole row.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(v, hasFocus, item, position);
        }
    }
}
