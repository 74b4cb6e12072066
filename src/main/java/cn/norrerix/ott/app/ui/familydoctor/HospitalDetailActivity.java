/*
 * Shows one hospital's details. It requests the record for the inherited id_2 from HealthApi,
 * fills the image, name, intro, address and phone views, and lists the returned team entries in a
 * horizontal RecyclerView. getLayoutId stores the context that initView and the request callback
 * use, and initView prepares the list and its adapter. initData writes the inherited params value
 * into the distance view and starts the request. The more button opens a dialog with the full
 * intro once a response with hospital info has arrived.
 */
package cn.norrerix.ott.app.ui.familydoctor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.familydoctor.adapter.HospitalDetailAdapter;
import cn.norrerix.ott.app.ui.familydoctor.bean.HospitalDetailBean;
import cn.norrerix.ott.app.ui.familydoctor.fragment.MoreTextDialog;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleConstraintLayout;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/familydoctor/hospital-detail")
public class HospitalDetailActivity extends AbsBundleActivity {

    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.iv_hospital)
    ImageView iv_hospital;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_address)
    CIBNDrawableTextView tv_address;
    @BindView(R.id.tv_phone)
    CIBNDrawableTextView tv_phone;
    @BindView(R.id.cl_more)
    CIBNScaleConstraintLayout cl_more;

    @BindView(R.id.tvRecyclerView)
    RecyclerView recv_hospital;

    /**
     * Set in getLayoutId rather than at construction, so it is null until that method has run; the
     * item decoration, the adapter and the image loading all read it.
     */
    private Context context;
    /**
     * Created in initView but attached to the list only when a response carries at least one team
     * entry, so an empty or failed response leaves the list with no adapter.
     */
    private HospitalDetailAdapter hospitalDetailAdapter;
    /**
     * Assigned only when a response has non-null hospital info; the more-button handler relies on
     * that to read getOrgInfo without its own null check.
     */
    private HospitalDetailBean mHospitalDetailBean;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.family_doctor_hospital_detail_layout;
    }

    @Override
    protected void initView() {
        // Items run left to right, without reversal.
        recv_hospital.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each item gets the dp_30 dimension, converted to pixels, below, above and to its right,
        // and nothing on its left, so neighbouring items are separated by one right offset.
        recv_hospital.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });

        hospitalDetailAdapter = new HospitalDetailAdapter(context);
        // Focus is requested here, before any adapter is set, while the list is still empty.
        recv_hospital.requestFocus();

    }

    @Override
    protected void initData() {
        // The distance text comes straight from the inherited params value, not from the response.
        tv_distance.setText(params);
        getData();
    }

    /**
     * With a null body nothing changes; hospital info and the team list are applied independently,
     * so a response may fill one and not the other.
     */
    private void getData(){
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getOrgDetail(id_2)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<HospitalDetailBean>() {
                    @Override
                    public void onSuccess(HospitalDetailBean data) {
                        if(data != null){
                            if(data.getOrgInfo() != null){
                                mHospitalDetailBean = data;
                                ImageUtils.loadImage(context,iv_hospital,data.getOrgInfo().getImage(),R.drawable.fd_icon_hospital_h);
                                tv_desc.setText(data.getOrgInfo().getIntro());
                                tv_hospital_name.setText(data.getOrgInfo().getName());
                                tv_address.setText(data.getOrgInfo().getAddress());
                                tv_phone.setText(data.getOrgInfo().getTel());
                            }


                            if(data.getTeamInfo() != null && data.getTeamInfo().size() > 0){
                                // The adapter gets its data before it is attached, so the list's
                                // first layout already sees the team entries.
                                hospitalDetailAdapter.setDatas(data.getTeamInfo());
                                recv_hospital.setAdapter(hospitalDetailAdapter);
                            }
                        }
                    }

                    // Errors are ignored: the views keep their layout defaults and no message is
                    // shown.
                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });
    }

    @Override
    protected void initListener() {
        cl_more.setOnClickListener(view -> {
            // Details are only available once the hospital data has loaded
            if (mHospitalDetailBean != null) {
                MoreTextDialog dialog = new MoreTextDialog();
                Bundle bundle = new Bundle();
                // Only the intro is passed, under key text1, with no text2, unlike the team
                // screen.
                bundle.putString("text1",mHospitalDetailBean.getOrgInfo().getIntro());
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(),"dialog");
            }
        });
    }
}
