/*
 * Dialog offering a repeat purchase. It shows the WeChat, remaining-count and expiration strings
 * passed under its KEY_ constants, and its button opens the course payment action for the passed
 * sid. initData writes into the views that initView found, so initView must run first.
 */
package cn.norrerix.ott.course.dialog;

import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleButton;

public class OrderAgainDialog extends BaseDialogFragment {


    /**
     * Argument keys for the four strings that initData reads back with getStringKeyValue.
     */
    public static String KEY_WECHAT = "key_wechat";
    public static String KEY_REMAIN_NUMS = "key_remain_nums";
    public static String KEY_EXPIRATION_PERIOD = "key_expiration_period";
    public static String KEY_SID = "key_sid";

    CIBNScaleButton btn_buy_again;
    TextView tv_wechat;
    TextView tv_remain_nums;
    TextView tv_expiration_period;

    private String sid;

    @Override
    protected int getLayoutId() {
        return R.layout.course_order_again_dialog;
    }

    @Override
    protected void initView() {

        tv_wechat = (TextView) getRootView().findViewById(R.id.tv_wechat);
        tv_remain_nums = (TextView) getRootView().findViewById(R.id.tv_remain_nums);
        tv_expiration_period = (TextView) getRootView().findViewById(R.id.tv_expiration_period);
        btn_buy_again = (CIBNScaleButton) getRootView().findViewById(R.id.btn_buy_again);
        // Gives the buy button initial focus, so a key press acts on it at once.
        btn_buy_again.requestFocus();
    }

    @Override
    protected void initListener() {
        // The lambda reads sid when it is clicked, not when it is registered, so it gets the value
        // that initData stores.
        btn_buy_again.setOnClickListener(view -> ActionManager.startAction(getContext(), sid, "OPEN_COURSE_PAY", "2"));
    }

    @Override
    protected void initData() {
        String wechat = getStringKeyValue(KEY_WECHAT);
        String remain = getStringKeyValue(KEY_REMAIN_NUMS);
        String expiration = getStringKeyValue(KEY_EXPIRATION_PERIOD);
        sid = getStringKeyValue(KEY_SID);

        tv_wechat.setText(wechat);
        tv_remain_nums.setText(remain);
        tv_expiration_period.setText(expiration);

    }
}
