/*
 * Account recharge dialog with a QR code that the remote can switch between a normal and an
 * enlarged view. setData stores the code URL and a title in the arguments. initData loads the code
 * and replaces the default 账号充值 title set in initView. The dialog key listener switches between
 * the views. Center or enter hides the title row and divider, swaps the tip text and scales
 * cl_layout up by 1.2, and back undoes each of these steps. The visibility of ll_title tells which
 * view is showing.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class QrCodeRechargeDialog extends AbsDialogFragment {
    private ConstraintLayout cl_layout;
    private ImageView iv_scan_code;
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    private LinearLayout ll_title;
    private TextView tv_title;
    private ImageView iv_line;
    private TextView tv1;

    @Override
    protected void initView() {
        tv_title = (TextView) getRootView().findViewById(R.id.tv_title);
        tv_title.setText("账号充值");
        iv_scan_code = (ImageView) getRootView().findViewById(R.id.iv_scan_code);
        cl_layout = (ConstraintLayout) getRootView().findViewById(R.id.cl_layout);
        iv_line = (ImageView) getRootView().findViewById(R.id.iv_line);
        ll_title = (LinearLayout) getRootView().findViewById(R.id.ll_title);
        tv1 = (TextView)getRootView().findViewById(R.id.tv1);
    }

    public void setData(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        setArguments(bundle);
    }

    @Override
    protected void initListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-down events are handled. Releases, and keys other than back, center and
                // enter, return false and reach the dialog's normal handling.
                if(event.getAction()==KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // If the title is visible, the normal view is already showing, so back
                            // is passed on and closes the dialog as usual. Otherwise this press
                            // only leaves the enlarged view.
                            if (ll_title.getVisibility() == View.VISIBLE) {
                                return false;
                            }
                            iv_line.setVisibility(View.VISIBLE);
                            tv1.setText(R.string.login_code_tip_02);
                            ViewCompat.animate(cl_layout).scaleX(1f).scaleY(1f).setDuration(50).start();
                            ll_title.setVisibility(View.VISIBLE);
                            break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // INVISIBLE keeps the title row's space, so the layout does not shift
                            // while the code scales.
                            ll_title.setVisibility(View.INVISIBLE);
                            iv_line.setVisibility(View.INVISIBLE);
                            tv1.setText(R.string.login_code_tip_03);
                            // Scales the drawn layout over 50 ms without changing its measured
                            // size. For example, a code area 300 pixels wide is drawn 360 pixels
                            // wide.
                            ViewCompat.animate(cl_layout).scaleX(1.2f).scaleY(1.2f).setDuration(50).start();
                            break;
                        default:
                            return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        String url = bundle.getString(KEY_URL);
        String title = bundle.getString(KEY_TITLE);
        // Overwrites the default title from initView; a null title leaves the text empty.
        tv_title.setText(title);
        ImageUtils.loadImage(getContext(), iv_scan_code, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_qrcode_dialog;
    }
}
