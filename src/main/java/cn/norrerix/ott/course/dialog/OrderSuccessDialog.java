/*
 * Dialog that shows a QR image whose source string is passed under KEY_QR. initData loads it into
 * the view found by initView, so that lookup has to happen first.
 */
package cn.norrerix.ott.course.dialog;

import android.widget.ImageView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class OrderSuccessDialog extends BaseDialogFragment {

    public static String KEY_QR = "key_qr";
    ImageView iv_qr;

    @Override
    protected int getLayoutId() {
        return R.layout.course_order_success_dialog;
    }

    @Override
    protected void initView() {
        iv_qr = (ImageView) getRootView().findViewById(R.id.iv_qr);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String qr = getStringKeyValue(KEY_QR);
        ImageUtils.loadImage(getContext(),iv_qr,qr);
    }
}
