/*
 * Shows a payment dialog with two QR codes and the amount to pay. initView looks up the views.
 * initData then parses the JSON string from getSingleParam into a QRCodeOrderEntity and writes the
 * whole-number price into both money labels. It loads the first code URL into the wx image and the
 * second into the ali image. The dialog dismisses itself when the parameter or its code list is
 * empty.
 */
package cn.norrerix.ott.app.ui.user.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.QRCodeOrderEntity;
import cn.norrerix.ott.app.ui.base.dialog.BaseHealthDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class UserRechargeQrCodeDialog extends BaseHealthDialogFragment {

    private View rl_wx;
    private View rl_ali;
    private TextView tv_wx_des;
    private TextView tv_ali_des;
    private TextView tv_wx_money;
    private ImageView iv_wx_code;
    private TextView tv_ali_money;
    private ImageView iv_ali_code;

    @Override
    protected int getLayoutId() {
        return R.layout.user_recharge_money_dlt;
    }

    @Override
    protected void initView() {
        rl_wx = getRootView().findViewById(R.id.rl_wx);
        rl_ali = getRootView().findViewById(R.id.rl_ali);

        tv_wx_des = getRootView().findViewById(R.id.tv_wx_des);
        tv_ali_des = getRootView().findViewById(R.id.tv_ali_des);

        tv_wx_money = getRootView().findViewById(R.id.tv_wx_money);
        iv_wx_code = getRootView().findViewById(R.id.iv_wx_code);

        tv_ali_money = getRootView().findViewById(R.id.tv_ali_money);
        iv_ali_code = getRootView().findViewById(R.id.iv_ali_code);
    }

    @Override
    protected void initData() {
        String param = getSingleParam();
        if (!TextUtils.isEmpty(param)) {
            QRCodeOrderEntity orderEntity = JSON.parseObject(param, QRCodeOrderEntity.class);
            float price = orderEntity.getPrice();
            // The cast truncates toward zero, so a price of 29.9 shows as 29 in both labels.
            tv_ali_money.setText((int) price + "");
            tv_wx_money.setText((int) price + "");

            List<QRCodeOrderEntity.Qrcode> qrcodeList = orderEntity.getQrcode();
            // A null or empty list leaves no code to show, so the dialog closes.
            if (qrcodeList == null || qrcodeList.size() <= 0) {
                dismiss();
            } else {
                // Only the first two codes are used. With a single code, pass i = 1 fails the size
                // check, so the ali panel is hidden instead of loaded.
                for (int i = 0; i < 2; i++) {
                    if (qrcodeList.size() > i) {
                        if (i == 0) {
                            // 微信
                            ImageUtils.loadImage(getContext(), iv_wx_code, qrcodeList.get(i).getUrl());
                        } else {
                            // 支付宝
                            ImageUtils.loadImage(getContext(), iv_ali_code, qrcodeList.get(i).getUrl());
                        }
                    } else {
                        rl_ali.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            dismiss();
        }
    }

}
