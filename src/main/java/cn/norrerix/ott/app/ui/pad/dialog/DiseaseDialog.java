/*
 * Loads disease groups from the user API and shows them in a three-column grid, with each group as
 * a full-width title row followed by its selectable entries. The caller supplies listeners through
 * setOnClickListener, which creates the adapter early if needed so the item listener can be
 * attached. initView then reuses that adapter. initData flattens the server response into
 * diseaseList, which both the adapter and the span lookup read. Cancel dismisses the dialog, and
 * the OK button runs the caller's listener.
 */
package cn.norrerix.ott.app.ui.pad.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DiseaseTypeBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.adapter.DiseaseAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDialog extends BaseDialogFragment {
    Button btn_cancel;
    Button btn_ok;
    CIBNFocusFixedRecycleView frv_disease;
    Context context;
    private ArrayList<DiseaseTypeBean.ListBean> diseaseList = new ArrayList<>();
    private DiseaseAdapter diseaseAdapter;
    private View.OnClickListener onClickListener;

    @Override
    protected int getLayoutId() {
        // Overwrites any context that setOnClickListener stored with the fragment's own context,
        // which initView and the item decoration then use.
        context = getContext();
        return R.layout.edit_member_disease_dialog;
    }

    @Override
    protected void initView() {
        btn_cancel = getRootView().findViewById(R.id.btn_cancel);
        btn_ok = getRootView().findViewById(R.id.btn_ok);
        frv_disease = getRootView().findViewById(R.id.frv_disease);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A row with an empty cname is an entry and takes one of the three spans. A title
                // row takes all three, so it sits alone on its line.
                if (TextUtils.isEmpty(diseaseList.get(position).getCname())) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        frv_disease.setLayoutManager(layoutManager);
        frv_disease.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets the same bottom and right gap, including cells in the last
                // column.
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        // Reuses the adapter built in setOnClickListener if that ran first, so its item listener
        // is kept.
        if (diseaseAdapter == null) {
            diseaseAdapter = new DiseaseAdapter(context);
        }
        frv_disease.setAdapter(diseaseAdapter);

    }

    @Override
    protected void initListener() {
        btn_cancel.setOnClickListener(v -> dismiss());
        // Passes the field's current value, so the caller's listener must be set through
        // setOnClickListener before this runs. Setting it later does not reach the button.
        btn_ok.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getDiseaseList(), this,
                new HttpCallBack<List<DiseaseTypeBean>>() {
                    @Override
                    public void onSuccess(List<DiseaseTypeBean> o) {
                        // For each group, a bean holding only the group's cname is added as the
                        // title row, and the group's entries follow it. For example, two groups of
                        // 3 and 2 entries give 7 rows, with titles at positions 0 and 4.
                        for (DiseaseTypeBean bean : o) {
                            DiseaseTypeBean.ListBean temp = new DiseaseTypeBean.ListBean();
                            temp.setCname(bean.getCname());
                            diseaseList.add(temp);
                            diseaseList.addAll(bean.getList());
                        }
                        diseaseAdapter.setDatas(diseaseList);
                        diseaseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {

                    }
                });
    }

    /**
     * Stores the given context only when none is set yet, and makes sure an adapter exists so the
     * item listener has something to attach to.
     */
    public void setOnClickListener(Context context, DiseaseAdapter.OnItemClickListener onItemClickListener, View.OnClickListener onClickListener) {
        if (this.context==null){
            this.context = context;
        }
        if (diseaseAdapter == null) {
            diseaseAdapter = new DiseaseAdapter(context);
        }
        this.onClickListener = onClickListener;
        diseaseAdapter.setOnClickListener(onItemClickListener);
    }
}
