/*
 * Shows a TV-style doctor list screen with three focusable lists: a department menu, a
 * sub-department panel and a doctor content list. initData loads department categories and puts a
 * synthetic entry with did "-1" at position 0 of the menu. Selecting a menu item either fills and
 * shows the sub panel, or hides it and loads doctors with an empty department id. Clicking a sub
 * entry loads that sub-department's doctors, and clicking a doctor opens its detail page. All
 * three adapters shared by these callbacks are created in initView, so it must run before any
 * callback fires.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DepartmentCategroyEntity;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorContentAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorMenuAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalDoctorSubMenuAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with ARouter under this path, so other code can open it by path string
 * instead of by class.
 */
@Route(path = "/medical/doctor-list")
public class MedicalDoctorListAct extends AbsBundleActivity {

    /**
     * These view fields are filled by MedicalDoctorListAct_ViewBinding, so they must keep
     * package-private access and must not be used before binding.
     */
    @BindView(R2.id.recv_menu)
    TvRecyclerView recvMenu;
    @BindView(R2.id.recv_sub_menu)
    TvRecyclerView recvSubMenu;
    @BindView(R2.id.fcv_content)
    TvRecyclerView fcvContent;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R2.id.ll_sub_menu)
    LinearLayout llSubMenu;

    /**
     * The menu adapter's positions match those of the list passed in onSuccess, including the
     * prepended entry at index 0.
     */
    private MedicalDoctorMenuAdapter medicalDoctorMenuAdapter;
    private MedicalDoctorContentAdapter medicalDoctorContentAdapter;
    private MedicalDoctorSubMenuAdapter medicalDoctorSubMenuAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_doctor_list_alt;
    }

    @Override
    protected void initView() {
        // Each adapter is attached right away, so later callbacks only need to swap data and
        // notify.
        medicalDoctorMenuAdapter = new MedicalDoctorMenuAdapter(this);
        recvMenu.setAdapter(medicalDoctorMenuAdapter);
        medicalDoctorSubMenuAdapter = new MedicalDoctorSubMenuAdapter(this);
        recvSubMenu.setAdapter(medicalDoctorSubMenuAdapter);
        medicalDoctorContentAdapter = new MedicalDoctorContentAdapter(this);
        fcvContent.setAdapter(medicalDoctorContentAdapter);
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDepartmentCategroy(), this, new HttpCallBack<List<DepartmentCategroyEntity>>() {
            @Override
            public void onSuccess(List<DepartmentCategroyEntity> data) {
                // The entry is inserted at index 0 before setDatas, so every server category moves
                // down by one position in the menu. Its sub list is not set here.
                DepartmentCategroyEntity departmentCategroyEntity = new DepartmentCategroyEntity();
                departmentCategroyEntity.setName("全部科室");
                departmentCategroyEntity.setDid("-1");
                data.add(0, departmentCategroyEntity);
                medicalDoctorMenuAdapter.setDatas(data);
                medicalDoctorMenuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, int errorCode) {

            }
        });
    }

    @Override
    protected void initListener() {
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // The check waits 20 ms so it sees where focus ends up after the move. The item
                // gets STATE_ACTIVEED once the menu has lost focus and STATE_UNFOCUSED while the
                // menu still holds it.
                AppManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null findFocus means focus has already left the menu, so the item just
                        // passed is still highlighted as the active choice.
                        if (recvMenu.findFocus() == null) {
                            ((CIBNMenuTextView) itemView).setState(CIBNMenuTextView.STATE_ACTIVEED);
                        } else {
                            ((CIBNMenuTextView) itemView).setState(CIBNMenuTextView.STATE_UNFOCUSED);
                        }
                    }
                }, 20);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                ((CIBNMenuTextView) itemView).setState(CIBNMenuTextView.STATE_FOCUSED);
                // The sub panel is used only when the sub list is non-null and non-empty.
                // Otherwise the content is reloaded directly.
                if (medicalDoctorMenuAdapter.getItem(position).getSub() != null && medicalDoctorMenuAdapter.getItem(position).getSub().size() > 0) {
                    medicalDoctorSubMenuAdapter.setDatas(medicalDoctorMenuAdapter.getItem(position).getSub());
                    tvSubTitle.setText(medicalDoctorMenuAdapter.getItem(position).getName());
                    medicalDoctorSubMenuAdapter.notifyDataSetChanged();
                    llSubMenu.setVisibility(View.VISIBLE);
                } else {
                    llSubMenu.setVisibility(View.GONE);
                    // Any top-level entry without sub entries, not only the first, requests
                    // doctors with an empty department id: page size 50, page 1, replacing the
                    // content.
                    requestDoctors("", 50, 1, false);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        recvMenu.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                // Pressing right at the menu's border is taken over only while the sub panel is
                // visible. Returning false leaves the default focus search in charge.
                if (direction == View.FOCUS_RIGHT) {
                    if (llSubMenu.getVisibility() == View.VISIBLE) {
                        recvSubMenu.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        recvSubMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The adapter is given both the name and the position of the clicked entry before
                // the request for that sub-department is sent.
                medicalDoctorSubMenuAdapter.setSelected(medicalDoctorSubMenuAdapter.getItem(position).getName(), position);
                requestDoctors(medicalDoctorSubMenuAdapter.getItem(position).getSdid(), 50, 1, false);
            }
        });
        recvSubMenu.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                // Moving right out of the sub panel hides it, and focus goes to the content. It
                // comes back on the next menu selection that has sub entries.
                if (direction == View.FOCUS_RIGHT) {
                    fcvContent.requestFocus();
                    llSubMenu.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        fcvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Opens the doctor detail through the action name, using the did of the clicked
                // doctor as the argument.
                ActionManager.startAction(MedicalDoctorListAct.this, "OPEN_DOCTOR_DETAIL", medicalDoctorContentAdapter.getItem(position).getDid());
            }
        });
    }

    /**
     * The parameters are ordered departmentId, pageSize, pageNo, but the API gets pageNo before
     * pageSize as strings. For example, (x, 50, 1, false) sends getDoctorList(x, "1", "50"). When
     * isLoadMore is false the content is replaced, and when true it is appended.
     */
    private void requestDoctors(String departmentId, int pageSize, int pageNo, boolean isLoadMore) {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorList(departmentId, "" + pageNo, "" + pageSize), this, new HttpCallBack<List<DoctorEntity>>() {
            @Override
            public void onSuccess(List<DoctorEntity> data) {
                if (!isLoadMore) {
                    medicalDoctorContentAdapter.setDatas(data);
                    medicalDoctorContentAdapter.notifyDataSetChanged();
                } else {
                    medicalDoctorContentAdapter.appendDatas(data);
                    medicalDoctorContentAdapter.notifyItemRangeInserted(medicalDoctorContentAdapter.getItemCount() - 1, data.size());
                }
            }

            @Override
            public void onError(Throwable throwable, int errorCode) {
                // A failed replace load clears the list, so doctors from the previous department
                // do not stay on screen. A failed append keeps what is already shown.
                if (!isLoadMore) {
                    medicalDoctorContentAdapter.setDatas(new ArrayList<DoctorEntity>());
                    medicalDoctorContentAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
