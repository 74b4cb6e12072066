/*
 * Shows a doctor team's detail. It requests the team for the inherited id_2, puts the team name
 * and its organisation in the header, and lists the doctors in a horizontal RecyclerView.
 * Selecting a doctor in that list makes it current and fills the detail panel with its name,
 * schedule, title, organisation, intro, indications and avatar. The more button and the sign
 * button both act on current, so they do nothing until a doctor has been selected; the sign button
 * fetches a QR code for that doctor and team and shows it in a dialog.
 */
package cn.norrerix.ott.app.ui.familydoctor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.dialog.ScanQrDialog;
import cn.norrerix.ott.app.ui.familydoctor.adapter.DoctorTeamAdapter;
import cn.norrerix.ott.app.ui.familydoctor.bean.SignQrBean;
import cn.norrerix.ott.app.ui.familydoctor.bean.TeamDetailBean;
import cn.norrerix.ott.app.ui.familydoctor.fragment.MoreTextDialog;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleConstraintLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/familydoctor/team-detail")
public class TeamDetailActivity extends AbsBundleActivity {

    @BindView(R.id.tv_team_name)
    TextView tv_team_name;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.iv_doctor)
    ImageView iv_doctor;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_doctor_level)
    TextView tv_doctor_level;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_good_at)
    TextView tv_good_at;
    @BindView(R.id.cl_more)
    CIBNScaleConstraintLayout cl_more;
    @BindView(R.id.crl_sign)
    CIBNScaleRelativeLayout crl_sign;

    @BindView(R.id.tvRecyclerView)
    RecyclerView tvRecyclerView;

    /**
     * Set in getLayoutId; initView, the callbacks and the item listener all read it, so they
     * depend on that method having run first.
     */
    private Context context;
    private DoctorTeamAdapter doctorTeamAdapter;

    /**
     * Holds the doctors from the last successful response; onItemSelected indexes it by adapter
     * position, so it must keep the order given to the adapter.
     */
    private List<TeamDetailBean.DoctorsBean> doctors = new ArrayList<>();

    /**
     * The doctor last reported as selected, or null before any selection; both button handlers
     * check it.
     */
    private TeamDetailBean.DoctorsBean current;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.family_doctor_team_detail_layout;
    }

    @Override
    protected void initView() {
        tvRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each item gets the dp_30 dimension in pixels below and to its right only; the hospital
        // screen also adds it above.
        tvRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });

        doctorTeamAdapter = new DoctorTeamAdapter(context);
        // itemListener is set by a field initialiser, so it already exists when this line runs.
        doctorTeamAdapter.setOnItemListener(itemListener);

    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        cl_more.setOnClickListener(view -> {
            if(current != null){
                MoreTextDialog dialog = new MoreTextDialog();
                Bundle bundle = new Bundle();
                // Both the intro and the indications are passed, under keys text1 and text2.
                bundle.putString("text1",current.getIntroduction());
                bundle.putString("text2",current.getIndications());
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(),"dialog");
            }
        });

        crl_sign.setOnClickListener(view -> {
            if (current != null) {
                // The code is tied to the doctor selected at the moment of the click; selecting
                // another doctor later does not change a request already sent.
                ServiceFactory.getInstance().createJsonService(HealthApi.class)
                        .getSignQr(current.getDoctorId(), id_2)
                        .compose(RxUtils.defaultSchedulers())
                        .subscribe(new HttpCallBack<SignQrBean>() {
                            @Override
                            public void onSuccess(SignQrBean signQrBean) {
                                // On a null result no dialog appears and the user is not told; an
                                // error shows a short message instead.
                                if (signQrBean != null) {
                                    ScanQrDialog dialog = new ScanQrDialog();
                                    Bundle bundle = new Bundle();
                                    // The dialog receives the QR content from getQr, along with a
                                    // fixed title and an instruction to scan it with WeChat.
                                    bundle.putString("scan_code_url", signQrBean.getQr());
                                    bundle.putString("scan_title", "签约医生");
                                    bundle.putString("scan_operate_tips", "微信扫描二维码即可在手机上签约医生");
                                    dialog.setArguments(bundle);
                                    dialog.show(getSupportFragmentManager(), "qrCodeMemberDialog");
                                }
                            }

                            @Override
                            public void onError(Throwable e, int code) {
                                Toast.makeText(context, "获取签约二维码失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * A null body or an error leaves the screen unchanged with no message, and the doctor list is
     * replaced only when the response holds at least one doctor.
     */
    private void getData(){
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getTeamDetail(id_2)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<TeamDetailBean>() {
                    @Override
                    public void onSuccess(TeamDetailBean data) {
                        if(data != null){
                            // The team name gets a trailing space and the organisation goes in
                            // full-width brackets, so team A and organisation B show as "A " and
                            // "（B）".
                            tv_team_name.setText(data.getTitle().getTeamName() + " ");
                            tv_hospital_name.setText("（" + data.getTitle().getTeamOrg() + "）");

                            if(data.getDoctors() != null && data.getDoctors().size() > 0){
                                // Clearing and refilling keeps the same list object that is handed
                                // to the adapter.
                                doctors.clear();
                                doctors.addAll(data.getDoctors());
                                doctorTeamAdapter.setDatas(doctors);
                                tvRecyclerView.setAdapter(doctorTeamAdapter);

                                // Focus moves into the list only once it has items to land on.
                                tvRecyclerView.requestFocus();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });
    }

    DoctorTeamAdapter.OnItemListener itemListener = new DoctorTeamAdapter.OnItemListener() {
        // Item clicks do nothing; only selection updates the screen.
        @Override
        public void onItemClick(View ivPortrait, int position) {
        }

        @Override
        public void onItemSelected(View parentView, int position) {
            // Position must be a valid index into doctors, which holds the same order the adapter
            // received.
            current = doctors.get(position);
            if (current != null) {
                tv_name.setText(current.getName());
                tv_date.setText(current.getSchedule());
                // An empty or missing position falls back to the generic physician title.
                tv_doctor_level.setText(TextUtils.isEmpty(current.getPosition()) ? "医师" : current.getPosition());
                tv_hospital.setText(current.getOrg());
                tv_desc.setText(current.getIntroduction());
                tv_good_at.setText(current.getIndications());

                int placeholderResId = R.drawable.fd_icon_doctor_man_default;
                // Gender is compared as text, so any value whose string form is "1" selects the
                // female placeholder (integer 1 gives "1"). Anything else, including null, which
                // becomes "null", keeps the male one.
                if (TextUtils.equals("1", current.getGender() + "")) {
                    placeholderResId = R.drawable.fd_icon_doctor_women_default;
                }

                ImageUtils.loadImage(context, iv_doctor, current.getAvatar(), placeholderResId);

                // The leader check decides the final name text and overwrites what was set above;
                // a leader named X shows as the team-leader label, a bar, then X.
                if (TextUtils.equals("1", current.getIs_leader() + "")) {
                    tv_name.setText("团队长  |  " + current.getName());
                } else {
                    tv_name.setText(current.getName());
                }
            }
        }
    };
}
