/*
 * Shows a chronic-care page for the inherited id. initData fetches a SickNessListEntity, and
 * dealData flattens it into one list for MedicalChronicCareAdapter. The list holds type-1 rows of
 * up to two top entries, then one type-2 item, then a type-3 item that carries the bottom data.
 * The item decoration in initView reads the same type numbers to space the rows, so any change to
 * the types must be made in both places.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.ui.widget.CIBNTypeFaceTextView;
import cn.norrerix.ott.medical.bean.SickNessListEntity;
import cn.norrerix.ott.medical.net.MedicalApi;
import cn.norrerix.ott.medical.ui.activity.adapter.MedicalChronicCareAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/medical/sickness-plan-manage")
public class MedicalPlanManageAct extends AbsBundleActivity {

    @BindView(R.id.fcv_content)
    CIBNFocusFixedRecycleView fcvContent;
    @BindView(R.id.tv_favorite)
    CIBNTypeFaceTextView tvFavorite;
    @BindView(R.id.tv_voice)
    CIBNTypeFaceTextView tvVoice;
    private MedicalChronicCareAdapter medicalChronicCareAdapter;

    @Override
    protected int getLayoutId() {
        return cn.norrerix.ott.medical.R.layout.medical_plan_manage_alt;
    }

    @Override
    protected void initView() {

        fcvContent.setLayoutManager(new LinearLayoutManager(this));
        fcvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a dp_30 bottom gap; the type-2 item built in dealData also gets
                // a dp_30 top gap, which sets it apart from the paired rows above it.
                int position = parent.getChildPosition(view);
                int type = parent.getAdapter().getItemViewType(position);
                if (type == 2) {
                    outRect.top = getResources().getDimensionPixelSize(cn.norrerix.ott.medical.R.dimen.dp_30);
                }
                outRect.bottom = getResources().getDimensionPixelSize(cn.norrerix.ott.medical.R.dimen.dp_30);
            }
        });
        medicalChronicCareAdapter = new MedicalChronicCareAdapter(this);
        fcvContent.setAdapter(medicalChronicCareAdapter);
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getSickNessList(id), this, new HttpCallBack<SickNessListEntity>() {
            @Override
            public void onSuccess(SickNessListEntity data) {
                // dealData runs before the adapter sees the data, so the adapter only ever
                // receives the flattened list of typed page items.
                medicalChronicCareAdapter.setDatas(dealData(data));
                medicalChronicCareAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    /**
     * 顶部数据两个一行，之后追加类型项和底部信息项
     */
    private List<SickNessListEntity.SickPageItem> dealData(SickNessListEntity entity) {
        // Example: five top entries give rows [0,1], [2,3] and [4], then the type item and the
        // bottom item, seven page items in all; an empty top list gives only the last two.
        List<SickNessListEntity.SickPageItem.InfoTopBean> topBeans = entity.getTop();
        List<SickNessListEntity.SickPageItem> pageItems = new ArrayList<>();
        SickNessListEntity.SickPageItem chroniItem = null;
        List<SickNessListEntity.SickPageItem.InfoTopBean> rowItems = null;
        for (int i = 0; i < topBeans.size(); i++) {
            // Even indexes start a new row. A row is added to the list when its second entry
            // arrives, or at once if the even index is the last entry, so an odd count ends with a
            // one-entry row.
            if (i % 2 == 0) {
                chroniItem = new SickNessListEntity.SickPageItem();
                rowItems = new ArrayList<>();
                rowItems.add(topBeans.get(i));
                if (i == topBeans.size() - 1) {
                    chroniItem.setItemType(1);
                    chroniItem.setTopBeans(rowItems);
                    pageItems.add(chroniItem);
                }
            } else {
                // An odd index always follows the even index that created chroniItem and rowItems,
                // so both are set by the time they are used here.
                rowItems.add(topBeans.get(i));
                chroniItem.setItemType(1);
                chroniItem.setTopBeans(rowItems);
                pageItems.add(chroniItem);
            }
        }
        // The type item carries no data and is always added, even when top is empty.
        SickNessListEntity.SickPageItem typeItem = new SickNessListEntity.SickPageItem();
        typeItem.setItemType(2);
        pageItems.add(typeItem);

        SickNessListEntity.SickPageItem bottomItem = new SickNessListEntity.SickPageItem();
        bottomItem.setItemType(3);
        // The bottom data is passed on as is; the type-3 item is the last entry in the list.
        bottomItem.setBottom(entity.getBottom());
        pageItems.add(bottomItem);

        return pageItems;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({cn.norrerix.ott.medical.R.id.tv_favorite, cn.norrerix.ott.medical.R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.norrerix.ott.medical.R.id.tv_favorite:
                break;
            case cn.norrerix.ott.medical.R.id.tv_voice:
                break;
            default:
                break;
        }
    }
}
