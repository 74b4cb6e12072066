/*
 * Shows doctors not yet signed, parsed from the JSON array in params, in a TV recycler view, and
 * loads the first entry's QR code beside the list. dispatchKeyEvent scrolls the list by a third of
 * the screen height when the list has focus and the up or down key is pressed.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SignDoctorBean;
import cn.norrerix.ott.app.ui.user.adapter.UnSignDoctorListAdapter;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

@Route(path = "/main/un-sign-doctorneed_login")
public class UnSignDoctorActivity extends AbsBundleActivity {

    private TvRecyclerView recv_content;
    private ImageView iv_qr;
    private Context context;
    /**
     * A third of the device height, for example 1080 / 3 = 360 px, used as the scroll step for the
     * up and down keys.
     */
    private int threePartOfScreenHeight;
    UnSignDoctorListAdapter unSignDoctorListAdapter;

    @Override
    protected int getLayoutId() {
        // context is assigned as a side effect of supplying the layout id.
        context = this;
        return R.layout.un_sign_doctor_layout;
    }

    @Override
    protected void initView() {
        threePartOfScreenHeight = AndroidUtils.getDeviceIntHeight(this) / 3;
        iv_qr = findViewById(R.id.iv_qr);
        recv_content = findViewById(R.id.recv_content);
    }

    @Override
    protected void initData() {
        List<SignDoctorBean.UnsignedBean> unsignedBeanList = JSON.parseArray(params, SignDoctorBean.UnsignedBean.class);
        // A null or empty array leaves the list without an adapter and the QR image unloaded.
        if (unsignedBeanList != null && unsignedBeanList.size() > 0) {

            unSignDoctorListAdapter = new UnSignDoctorListAdapter(context);
            unSignDoctorListAdapter.setDatas(unsignedBeanList);

            recv_content.setAdapter(unSignDoctorListAdapter);
            // Only the first doctor's qrcode is shown, however many entries there are.
            ImageUtils.loadImage(context, iv_qr, unsignedBeanList.get(0).qrcode);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The list scrolls only on key down and only while the recycler view itself has focus.
            // The event is passed to super afterwards, so default focus handling also runs.
            if (recv_content.isFocused()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    recv_content.smoothScrollBy(0, threePartOfScreenHeight);
                }

                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    recv_content.smoothScrollBy(0, -threePartOfScreenHeight);
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

}
