/*
 * Shows a two-pane doctor picker: a left menu of departments loaded once in initData, and a right
 * list of doctors that requestContent fills page by page for the department selected in the menu.
 * Selecting a menu item stores its id in currentSelectedId and reloads the right list from page 1.
 * Moving the selection past half of the loaded doctors asks for the next page while hasMoreData
 * holds. Clicking a doctor opens a patient dialog, and the chosen patient id and the doctor's id
 * are passed on together as a JSON action. initView must run before initData or initListener,
 * because both use the adapters it creates.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.medical.bean.LeftCategory;
import cn.norrerix.ott.medical.bean.RightContentEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.dialog.MedicalSelectPatientDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.HashMap;
import java.util.List;

@Route(path = "/medical/inquiry-interation-alterneed_login")
public class MedicalInquirySelectDoctorAct extends AbsBundleActivity {

    @BindView(R.id.recv_menu)
    TvRecyclerView recvMenu;
    @BindView(R.id.recv_content)
    TvRecyclerView recvContent;
    private MedicalInquiryMenuAdapter medicalInquiryMenuAdapter;
    private MedicalInquiryContentAdapter medicalInquiryContentAdapter;

    /**
     * pageNum is the last page requested and starts at 1; requestContent moves it forward on
     * load-more and resets it on a fresh load.
     */
    private int pageNum = 1;
    /**
     * pageSize is both the number of doctors asked for per request and the threshold for spotting
     * the last page, since a reply shorter than 50 ends paging.
     */
    private int pageSize = 50;

    /**
     * 是否有更多数据
     */
    private boolean hasMoreData = true;

    /**
     * 当前选择的一级分类的id
     */
    private String currentSelectedId = "";


    @Override
    protected int getLayoutId() {
        return cn.norrerix.ott.medical.R.layout.medical_inquiry_select_doctor_alt;
    }

    @Override
    protected void initView() {
        medicalInquiryMenuAdapter = new MedicalInquiryMenuAdapter(this);
        recvMenu.setAdapter(medicalInquiryMenuAdapter);

        medicalInquiryContentAdapter = new MedicalInquiryContentAdapter(this);
        // With the item animator removed, the notifyDataSetChanged after each page redraws the
        // doctor list without change animations.
        medicalInquiryContentAdapter.setHasStableIds(true);
        recvContent.setItemAnimator(null);
        recvContent.setAdapter(medicalInquiryContentAdapter);
    }

    @Override
    protected void initData() {
        // The department menu is fetched once, with a fixed category key; onError does nothing, so
        // a failed request leaves the menu and the doctor list empty.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getLeftCategory("inquiry_department"), this, new HttpCallBack<List<LeftCategory>>() {
            @Override
            public void onSuccess(List<LeftCategory> data) {
                MedicalInquirySelectDoctorAct.this.medicalInquiryMenuAdapter.setDatas(data);
                MedicalInquirySelectDoctorAct.this.medicalInquiryMenuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    /**
     * A fresh load (isLoadMore false) resets to page 1 and replaces the list; a load-more raises
     * pageNum before the request, so after pages 1 and 2 the next call asks for page 3, and its
     * reply is appended.
     */
    public void requestContent(boolean isLoadMore) {
        if (isLoadMore) {
            pageNum = pageNum + 1;
        } else {
            pageNum = 1;
        }
        // The department id is captured at request time, so a reply that arrives after the user
        // has moved to another department is dropped and cannot overwrite that department's list.
        final String requestId = currentSelectedId;
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getRightContent(currentSelectedId, pageNum, pageSize), this, new HttpCallBack<RightContentEntity>() {
            @Override
            public void onSuccess(RightContentEntity data) {
                // TextUtils.equals treats two nulls as equal and compares content, not identity,
                // so the check matches the same department id.
                if (!TextUtils.equals(requestId, currentSelectedId)) {
                    return;
                }
                if (isLoadMore) {
                    medicalInquiryContentAdapter.appendDatas(data.getList());
                } else {
                    medicalInquiryContentAdapter.setDatas(data.getList());
                }
                medicalInquiryContentAdapter.notifyDataSetChanged();
                // A page with fewer than pageSize items counts as the last one. The local flag stops
                // further load-more requests, and the list is told the same.
                if (data.getList().size() < pageSize) {
                    hasMoreData = false;
                    recvContent.setHasMoreData(false);
                } else {
                    hasMoreData = true;
                    recvContent.setHasMoreData(true);
                }
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    @Override
    protected void initListener() {
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                /* 左侧一级分类被选中的后，需要刷新右侧的内容数据*/
                currentSelectedId = medicalInquiryMenuAdapter.getItem(position).getId();
                requestContent(false);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        recvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                /* 选中位置超过已加载数据的一半时加载下一页 */
                int totalCount = recvContent.getItemCount();
                // Example: with 50 doctors loaded, totalCount / 2 is 25, so selecting position 26
                // or later requests page 2, but only while the last reply was a full page.
                if (hasMoreData && position > totalCount / 2) {
                    requestContent(true);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, final int position) {

                // 选择患者弹窗
                MedicalSelectPatientDialog medicalSelectPatientDialog = new MedicalSelectPatientDialog();
                medicalSelectPatientDialog.setOnSelectPatientListener(new MedicalSelectPatientDialog.PatientSelectedListener() {
                    @Override
                    public void callBack(String patientId, String patientName) {
                        HashMap map = new HashMap<>();
                        // position is the clicked doctor's index, captured when the dialog opened;
                        // the doctor is looked up only once a patient is chosen.
                        map.put("doctor_id", medicalInquiryContentAdapter.getItem(position).getId());
                        map.put("patient_id", patientId);
                        // Both ids travel as one JSON string with the keys doctor_id and
                        // patient_id to the OPEN_INQUIRY_INTERACTION action.
                        ActionManager.startAction(MedicalInquirySelectDoctorAct.this, "", "OPEN_INQUIRY_INTERACTION", JSON.toJSONString(map));
                    }
                });
                medicalSelectPatientDialog.show(getSupportFragmentManager(), "medicalSelectPatientDialog");
            }
        });
    }

    /**
     * Binds one doctor card: the name, a two-line title with the hospital first and the department
     * and work name below, the be_good_at text, and a round avatar loaded from the image url.
     */
    private class MedicalInquiryContentAdapter extends CommonRecyclerViewAdapter<RightContentEntity.ListBean> {

        public MedicalInquiryContentAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int i) {
            return cn.norrerix.ott.medical.R.layout.medical_inquiry_select_doctor_hlt;
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder commonRecyclerViewHolder, RightContentEntity.ListBean data, int i) {
            commonRecyclerViewHolder.getHolder().setText(cn.norrerix.ott.medical.R.id.tv_name, data.getName());
            // getExt() is read three times here without a null check, so each doctor in the list
            // must carry its ext data.
            commonRecyclerViewHolder.getHolder().setText(cn.norrerix.ott.medical.R.id.tv_title, data.getExt().getHospital() + "\n" + data.getExt().getDepartment() + " " + data.getExt().getWork_name());
            commonRecyclerViewHolder.getHolder().setText(cn.norrerix.ott.medical.R.id.tv_jianjie, data.getExt().getBe_good_at());
            ImageUtils.loadCircleImage(mContext, (ImageView) commonRecyclerViewHolder.getHolder().getView(cn.norrerix.ott.medical.R.id.iv_doctor), data.getImage());
        }
    }


    /**
     * Binds department names into the menu; the item layout's root view must be a TextView,
     * because the convert view is cast to one directly.
     */
    public class MedicalInquiryMenuAdapter extends CommonRecyclerViewAdapter<LeftCategory> {

        public MedicalInquiryMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int i) {
            return cn.norrerix.ott.medical.R.layout.medical_inquiry_select_doctor_menu_hlt;
        }


        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder commonRecyclerViewHolder, LeftCategory leftCategory, int i) {
            TextView textView = (TextView) commonRecyclerViewHolder.getHolder().getConvertView();
            textView.setText(leftCategory.getName());
        }
    }

}
