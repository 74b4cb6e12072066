/*
 * Shows one hospital department on a TV screen: its title, its intro and a list of its doctors,
 * fetched by the "hospital,department" pair held in the inherited id_2. initView attaches the
 * doctor adapter, and initData then requests the detail, filling the views and adapter on success
 * or showing the empty view on failure. initListener records the selected row in currentPosition,
 * which dispatchKeyEvent reads to decide when D-pad up should jump to the description. Clicking a
 * doctor opens the doctor detail route with that doctor's did.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DepartmentDetailEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

@Route(path = "/medical/department-detail")
public class MedicalDepartmentDetailAct extends AbsBundleActivity {


    /**
     * The binding class assigns these fields directly, so they cannot be private.
     */
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_voice)
    TextView tvVoice;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.recv_doctor)
    TvRecyclerView recvDoctor;
    /**
     * Built in initView and shared by the response callback, which fills it, and the click
     * listener, which reads items from it by position.
     */
    private MedicalDoctorAdapter medicalDoctorAdapter;
    @BindView(R2.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    /**
     * Index of the last selected doctor row, written by onItemSelected and read by
     * dispatchKeyEvent; it stays 0 until a row is selected.
     */
    private int currentPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.medical_department_detail_alt;
    }

    @Override
    protected void initView() {
        medicalDoctorAdapter = new MedicalDoctorAdapter(this);
        recvDoctor.setAdapter(medicalDoctorAdapter);
    }

    @Override
    protected void initData() {
        // id_2 is passed as "<hospital id>,<department id>"
        // id_2 must contain a comma, or split[1] throws ArrayIndexOutOfBoundsException. Only the
        // first two parts are sent, so "12,34" asks for hospital 12 and department 34, and any
        // further parts are ignored.
        String[] split = id_2.split(",");
        // split[0] goes as the hospital argument and split[1] as the department argument; the
        // callback then updates the views.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDepartmentDetail(split[0], split[1]), this, new HttpCallBack<DepartmentDetailEntity>() {
            @Override
            public void onSuccess(DepartmentDetailEntity data) {
                // Name and department are joined with one space, so "A" and "B" show "A B"; a null
                // part shows as the text "null" through string concatenation.
                tvTitle.setText(data.getName()+" "+data.getDepartment());
                // The intro is hidden when it is null or empty.
                tvDes.setVisibility(TextUtils.isEmpty(data.getIntro())?View.GONE:View.VISIBLE);
                tvDes.setText(data.getIntro());
                // With no doctors, the doctor heading is hidden and the empty view appears only if
                // the intro is empty too, so a department that has an intro but no doctors shows
                // just the intro.
                if (data.getList() == null||data.getList().size() == 0) {
                    tvDoctorTitle.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data.getIntro())) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                } else {
                    tvDoctorTitle.setVisibility(View.VISIBLE);
                    // setDatas is followed by notifyDataSetChanged so the recycler view redraws
                    // with the new doctors.
                    medicalDoctorAdapter.setDatas(data.getList());
                    medicalDoctorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e, int code) {
                // On a failed request the heading is hidden and the empty view is shown, whatever
                // the other views already show.
                tvDoctorTitle.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only key-down events are checked, so key-up events always pass on. Rows 0 to 3 count as the
     * top: after selecting row 2, up moves focus to tvDes and the event is consumed, while at row
     * 5 up goes to the list's own handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Pressing up from the top of the doctor list moves focus to the description
        if (event.getAction() == KeyEvent.ACTION_DOWN && currentPosition <= 3 && recvDoctor.hasFocus()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                tvDes.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initListener() {
        recvDoctor.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Stored so that dispatchKeyEvent knows how far down the list the selection is.
                currentPosition = position;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The clicked doctor's did is the route argument for the doctor detail screen.
                RouterImpl.navigate("/medical/doctor-detail", medicalDoctorAdapter.getItem(position).getDid());
            }
        });
    }


    /**
     * The annotation uses R2 ids, which ButterKnife needs in library modules, while the body
     * compares against the runtime R ids.
     */
    @OnClick({R2.id.tv_voice, R2.id.tv_des})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_voice) {
        } else if (id == R.id.tv_des) {
        }
    }
}
