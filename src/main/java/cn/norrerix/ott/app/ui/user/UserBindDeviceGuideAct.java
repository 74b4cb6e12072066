/*
 * Shows setup guidance for one kind of health device, chosen by comparing the id_2 value against
 * four constants. Each match sets front and back device images, a device name and a two-step tip.
 * The views are @BindView fields that the matching binding class fills.
 */
package cn.norrerix.ott.app.ui.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/user-bind-guide")
public class UserBindDeviceGuideAct extends AbsBundleActivity {

    /**
     * Values compared with id_2 in initData; only exact, case-sensitive matches select a device.
     */
    public static final String SLEEP_DEVICE = "SLEEP_DEVICE";
    public static final String BLOOD_PRESSURE_DEVICE = "BLOOD_PRESSURE";
    public static final String BLOOD_GLUCOMETER_DEVICE = "GLUCOMETER";
    public static final String BODY_FAT_DEVICE = "BODY_FAT_DEVICE";


    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_tip)
    TextView tv_tip;


    @Override
    protected int getLayoutId() {
        return R.layout.user_bind_device_guide_alt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


        // equals is called on the constant, so a null id_2 falls through every branch instead of
        // throwing; with no match, the views keep their layout defaults.
        if (BLOOD_PRESSURE_DEVICE.equals(id_2)) {
            ivFont.setImageResource(R.drawable.device_blood_font_ig);
            ivBack.setImageResource(R.drawable.device_blood_back_ig);
            // The tip is two numbered lines joined by a newline. Across branches, only the device
            // named in the second line and the title text change.
            tv_tip.setText("1、" + "打开微信，关注公众号CIBN健康服务，进入公众号，打开底部菜单“我的->我的设备”\n" +
                    "2、" + "点击添加设备的按钮，选择血压计，用手机扫描设备底部的二维码");
            tv_device.setText("GPRS血压计");

        } else if (SLEEP_DEVICE.equals(id_2)) {
            ivFont.setImageResource(R.drawable.device_sleep_font_ig);
            ivBack.setImageResource(R.drawable.device_sleep_back_ig);
            tv_device.setText("睡眠检测仪");
            tv_tip.setText("1、" + "打开微信，关注公众号CIBN健康服务，进入公众号，打开底部菜单“我的->我的设备”\n" +
                    "2、" + "点击添加设备的按钮，选择睡眠仪，用手机扫描设备底部的二维码");

        } else if (BLOOD_GLUCOMETER_DEVICE.equals(id_2)) {
            ivFont.setImageResource(R.drawable.device_sugar_font_ig);
            ivBack.setImageResource(R.drawable.device_sugar_back_ig);
            tv_device.setText("血糖仪");
            tv_tip.setText("1、" + "打开微信，关注公众号CIBN健康服务，进入公众号，打开底部菜单“我的->我的设备”\n" +
                    "2、" + "点击添加设备的按钮，选择血糖仪，用手机扫描设备底部的二维码");


        } else if (BODY_FAT_DEVICE.equals(id_2)) {
            ivFont.setImageResource(R.drawable.device_bodyfat_font_ig);
            ivBack.setImageResource(R.drawable.device_bodyfat_back_ig);
            tv_device.setText("体脂秤");
            tv_tip.setText("1、" + "打开微信，关注公众号CIBN健康服务，进入公众号，打开底部菜单“我的->我的设备”\n" +
                    "2、" + "点击添加设备的按钮，选择体脂秤，用手机扫描设备底部的二维码");

        }
    }

    @Override
    protected void initListener() {

    }
}
