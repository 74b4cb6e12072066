/*
 * Shows a hospital introduction screen with a title, a description and three images. All of them
 * are filled from a single getHospitalIntroduce request keyed by the inherited id_2 value. iv01
 * takes the first entry of img_list, iv02 the separate img field, and iv03 the third entry of
 * img_list. The layout comes from the medical module's resources.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.medical.bean.HospitalIntroduceEntity;
import cn.norrerix.ott.medical.net.MedicalApi;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/medical/hospital-introduce")
public class MedicalHospitaIntroduceAct extends AbsBundleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_01)
    CIBNPlaceHolderImageView iv01;

    @BindView(R.id.iv_02)
    CIBNPlaceHolderImageView iv02;

    @BindView(R.id.iv_03)
    CIBNPlaceHolderImageView iv03;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    protected int getLayoutId() {
        return cn.norrerix.ott.medical.R.layout.medical_hospital_introduce_alt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getHospitalIntroduce(id_2), this, new HttpCallBack<HospitalIntroduceEntity>() {
            @Override
            public void onSuccess(HospitalIntroduceEntity hospitalIntroduceEntity) {
                // Each image slot checks the list size for its own index. With a two-item
                // img_list, only iv01 loads; iv03 needs at least three items.
                if (hospitalIntroduceEntity.getImg_list()!=null && hospitalIntroduceEntity.getImg_list().size()>=1) {
                    iv01.loadImageAndCorner(hospitalIntroduceEntity.getImg_list().get(0), "");
                }
                // iv02 loads only when the img field is present, whatever img_list contains.
                if (hospitalIntroduceEntity.getImg()!=null) {
                    iv02.loadImageAndCorner(hospitalIntroduceEntity.getImg(), "");
                }
                if (hospitalIntroduceEntity.getImg_list()!=null && hospitalIntroduceEntity.getImg_list().size()>=3) {
                    iv03.loadImageAndCorner(hospitalIntroduceEntity.getImg_list().get(2), "");
                }

                // The title and description are set whether or not any image loaded.
                tvTitle.setText(hospitalIntroduceEntity.getName());
                tvDes.setText(hospitalIntroduceEntity.getIntro());
            }

            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
    }

    @Override
    protected void initListener() {

    }
}
