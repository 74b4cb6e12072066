/*
 * Shows how far an appointment has progressed as two status icons, chosen from a state string in
 * the fragment arguments. An OK text button closes the dialog.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.dialog.BaseHealthDialogFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleAppCompatTextView;

public class AppointProgressDailog extends BaseHealthDialogFragment {
    private ImageView iv_2;
    private ImageView iv_3;
    protected CIBNScaleAppCompatTextView tv_ok;

    @Override
    protected void initView() {
         iv_2=getRootView().findViewById(R.id.iv_2);
        iv_3=getRootView().findViewById(R.id.iv_3);
        tv_ok=getRootView().findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(view->{
            dismiss();
        });
    }

    @Override
    protected void initData() {
        String state=getArguments().getString("state");
        // State "0" or "2" shows the waiting and clock icons, and "1" shows two OK icons. Any
        // other value keeps the icons from the layout, and so does a missing one, since
        // TextUtils.equals treats null as unequal.
        if(TextUtils.equals("0",state)||TextUtils.equals("2",state)){
            iv_2.setImageResource(R.drawable.icon_wait);
            iv_3.setImageResource(R.drawable.icon_clock);
        }else if(TextUtils.equals("1",state)){
            iv_2.setImageResource(R.drawable.icon_ok);
            iv_3.setImageResource(R.drawable.icon_ok);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appoint_progress_dialog;
    }
}
