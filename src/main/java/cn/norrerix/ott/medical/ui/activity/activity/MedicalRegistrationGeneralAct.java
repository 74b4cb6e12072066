/*
 * Shows a general registration screen, with no doctor, for one hospital department. It parses
 * hospital and department ids from id_2, loads the hospital name and department for the header,
 * and reloads a grid of work dates each time an entry in the menu list becomes selected. Clicking
 * a grid cell combines that cell with the loaded hospital info into a RegistrationConfirmEntity,
 * which is passed as JSON to ActionManager. A favorite button checks whether the hospital is
 * already saved through the user provider and saves it if not. The listeners and requests all use
 * the adapters built in initView and the ids parsed in initData.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.GeneralRegisiterEntity;
import cn.norrerix.ott.medical.bean.RegistrationConfirmEntity;
import cn.norrerix.ott.medical.bean.WorkDateList;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalGeneralAdapter;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalWorkDateAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

@Route(path = "/medical/registration-general")
public class MedicalRegistrationGeneralAct extends AbsBundleActivity {
    @BindView(R2.id.av_loading)
    AVLoadingIndicatorView avLoading;
    @BindView(R2.id.recv_work_date)
    TvRecyclerView recvWorkDate;
    @BindView(R2.id.recv_menu)
    TvRecyclerView recvMenu;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.tv_favorite)
    CIBNTypeFaceTextView tvFavorite;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_department)
    TextView tvDepartment;

    /**
     * Backs the work date grid; clicked cells are read back from it by position.
     */
    private MedicalWorkDateAdapter workDateAdapter;
    private MedicalGeneralAdapter medicalGeneralAdapter;
    /**
     * Hospital id and department id from id_2; they stay empty until initData parses them and feed
     * the favorite button, the work date request and the confirm entity.
     */
    private String hid = "";
    private String dept_id = "";
    /**
     * Hospital info from the first request; it stays null until that request succeeds, so grid
     * clicks check it first.
     */
    private GeneralRegisiterEntity generalRegisiterEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_registration_general_alt;
    }

    @Override
    protected void initView() {
        // Two dp converted to pixels once and captured by the decoration below.
        final int dp_2 = getResources().getDimensionPixelSize(R.dimen.dp_2);
        workDateAdapter = new MedicalWorkDateAdapter(this, recvWorkDate);
        recvWorkDate.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets the gap only on its right and bottom edges, so adjacent cells are
                // separated by one gap, not two.
                outRect.right = outRect.bottom = dp_2;
            }
        });
        recvWorkDate.setAdapter(workDateAdapter);

        medicalGeneralAdapter = new MedicalGeneralAdapter(this);
        recvMenu.setAdapter(medicalGeneralAdapter);
        // Initial focus goes to the menu list rather than the date grid.
        recvMenu.requestFocus();
    }


    @Override
    protected void initData() {
        // Each early finish closes the screen before any request when id_2 cannot yield both ids.
        if (TextUtils.isEmpty(id_2)) {
            finish();
            return;
        }
        if (!id_2.contains(",")) {
            finish();
            return;
        }
        // id_2 carries "hospitalId,departmentId"
        String[] array = id_2.split(",");
        // String.split drops trailing empty parts, so "12," gives only ["12"] and ends here, while
        // ",34" gives ["", "34"] and goes on with an empty hospital id.
        if (array.length < 2) {
            finish();
            return;
        }
        // For "12,34", hid becomes "12" and dept_id becomes "34"; any parts after the second are
        // ignored.
        hid = array[0];
        dept_id = array[1];
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getGeneralRegisiterInfo(hid, dept_id),
                this, new HttpCallBack<GeneralRegisiterEntity>() {
                    @Override
                    public void onSuccess(GeneralRegisiterEntity entity) {
                        generalRegisiterEntity = entity;
                        setDataToView();
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                    }
                });
    }

    /**
     * Writes the hospital name and department to the header; a null entity leaves the labels
     * unchanged.
     */
    private void setDataToView() {
        if (generalRegisiterEntity != null) {
            tvName.setText(generalRegisiterEntity.getName());
            tvDepartment.setText(generalRegisiterEntity.getDepartment());
        }
    }

    @Override
    protected void initListener() {
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Clears the selected look of the item about to lose selection before the next
                // item is marked.
                medicalGeneralAdapter.setItemSelected(itemView, false);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Marks the new item activated and selected, then reloads the dates. The menu
                // position is not passed to the request, so every selection asks for the same
                // department's data.
                recvMenu.setItemActivated(position);
                medicalGeneralAdapter.setItemSelected(itemView, true);
                requesGeneralDatail();
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save call runs only when the check reports false, so a hospital that is
                // already saved is reported instead of being saved again.
                RouterImpl.userProvider().isFavoriteHospital(hid, new IUserProvider.CallBack() {
                    @Override
                    public void call(boolean isfavorite) {
                        if (isfavorite) {
                            ToastUtils.show(MedicalRegistrationGeneralAct.this, "您已收藏该医院~");
                        } else {
                            RouterImpl.userProvider().favoriteHospital(hid, new IUserProvider.CallBack() {
                                @Override
                                public void call(boolean result) {
                                    ToastUtils.show(MedicalRegistrationGeneralAct.this, result ? "收藏成功" : "收藏失败");
                                }
                            });
                        }
                    }
                });
            }
        });

        recvWorkDate.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The grid can be clicked before the hospital info request returns or after it
                // failed; in that case nothing is built.
                if (generalRegisiterEntity == null) {
                    ToastUtils.show(MedicalRegistrationGeneralAct.this, "未获取到医院信息~");
                    return;
                }
                RegistrationConfirmEntity confirmEntity = new RegistrationConfirmEntity();
                confirmEntity.setDepartID(dept_id);
                confirmEntity.setNew(true);
                // Price, day and type are read from the clicked cell.
                confirmEntity.setMoney(workDateAdapter.getItem(position).getPrice());
                confirmEntity.setDepartName(generalRegisiterEntity.getDepartment());
                // The doctor id reuses the department id, matching the ids sent in the work date
                // request.
                confirmEntity.setDoctorID(dept_id);
                confirmEntity.setHospName(generalRegisiterEntity.getName());
                confirmEntity.setHospAddress(generalRegisiterEntity.getHospital_address());
                // Start and end times are sent empty; only price, day and type come from the
                // clicked cell here.
                confirmEntity.setStartTime("");
                confirmEntity.setEndTime("");
                confirmEntity.setWorkDate(workDateAdapter.getItem(position).getDay());
                confirmEntity.setHospId(hid);
                confirmEntity.setWorkType(workDateAdapter.getItem(position).getType());
                confirmEntity.setDoctorName("普通号");
                // The entity is serialized to JSON with fastjson and handed to ActionManager under
                // the OPEN_REGISTRATION_CONFIRM action, with an empty second argument.
                ActionManager.startAction(MedicalRegistrationGeneralAct.this, "",
                        "OPEN_REGISTRATION_CONFIRM", JSON.toJSONString(confirmEntity));
            }
        });
    }

    private void requesGeneralDatail() {
        // Shows the spinner and removes the grid from the layout while the request runs, so dates
        // from an earlier selection are not shown meanwhile.
        avLoading.show();
        recvWorkDate.setVisibility(View.GONE);
        // General registration has no doctor, so the department id is passed in both places
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getDoctorNewWorkDate(
                dept_id, "1", dept_id), this, new HttpCallBack<WorkDateList>() {
            @Override
            public void onSuccess(WorkDateList workDateList) {
                // A response missing days, morning or afternoon is handled like an error: the
                // spinner stops and the grid stays hidden but keeps its space, INVISIBLE rather
                // than GONE.
                if (workDateList == null || workDateList.getDays() == null || workDateList.getMorning() == null ||
                        workDateList.getAfternoon() == null) {
                    avLoading.hide();
                    recvWorkDate.setVisibility(View.INVISIBLE);
                } else {
                    // Only a complete list rebuilds the table, and it is rebuilt before the grid
                    // is made visible.
                    workDateAdapter.gearateWorkTable(workDateList);
                    avLoading.hide();
                    recvWorkDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e, int code) {
                // On failure the grid keeps its old contents but stays invisible.
                avLoading.hide();
                recvWorkDate.setVisibility(View.INVISIBLE);
            }
        });
    }
}
