/*
 * Shows mixed search results in one list and picks a layout per item from the integer type each
 * entity reports. getItemViewType returns that type, onCreateViewHolder builds the matching layout
 * object through getView, and onBindItemHolder uses the same type to cast the reused view back and
 * fill it. Each result carries its type-specific fields as a JSON string in ext. fastjson parses
 * that string into a matching bean at bind time, while the corner URL and template come from the
 * shared entity. Clicking any item hands the whole entity to ActionManager.
 */
package cn.norrerix.ott.app.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.norrerix.ott.app.bean.SearchConsultEntity;
import cn.norrerix.ott.app.bean.SearchContentEntity;
import cn.norrerix.ott.app.bean.SearchDoctorEntity;
import cn.norrerix.ott.app.bean.SearchHospitalEntity;
import cn.norrerix.ott.app.bean.SearchPlanEntity;
import cn.norrerix.ott.app.bean.SearchSpecialEntity;
import cn.norrerix.ott.app.bean.SearchVideoEntity;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.adapter.CommonViewHolder;
import cn.norrerix.ott.lib.ui.business.HealthConsultLayout;
import cn.norrerix.ott.lib.ui.business.HealthDoctorLayout;
import cn.norrerix.ott.lib.ui.business.HealthDoctorV2Layout;
import cn.norrerix.ott.lib.ui.business.HealthHospitalLayout;
import cn.norrerix.ott.lib.ui.business.HealthPlanLayout;
import cn.norrerix.ott.lib.ui.business.HealthSpecialLayout;
import cn.norrerix.ott.lib.ui.business.HealthVideoLayout;

import com.alibaba.fastjson.JSON;

public class SearchResultAdapter extends CommonRecyclerViewAdapter<SearchContentEntity> {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    /**
     * Views are built in code rather than inflated. The view type alone decides which layout class
     * is created and wrapped in the two holder types.
     */
    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonRecyclerViewHolder.get(CommonViewHolder.get(mContext, getView(viewType)));
    }

    /**
     * Maps types 1 to 7 onto the seven layout classes; types 2 and 7 both show doctors, with 7
     * using the second doctor layout.
     */
    private View getView(int viewType) {
        switch (viewType) {
            case 1:
                return new HealthHospitalLayout(mContext);
            case 2:
                return new HealthDoctorLayout(mContext);
            case 3:
                return new HealthVideoLayout(mContext);
            case 4:
                return new HealthSpecialLayout(mContext);
            case 5:
                return new HealthPlanLayout(mContext);
            case 6:
                return new HealthConsultLayout(mContext);
            case 7:
                return new HealthDoctorV2Layout(mContext);
        }
        return null;
    }

    /**
     * Because the view type is the entity's own type, a recycled holder is only reused for items
     * of the same type, so the casts in onBindItemHolder match the class getView created.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Returns 0 because onCreateViewHolder in this class builds its views without a layout id.
     */
    @Override
    public int getItemLayoutId(int position) {
        return 0;
    }

    /**
     * The switch must use the same numbering as getView, since each case casts the convert view to
     * the class created for that type. The ext JSON is parsed again on every bind, so a row
     * scrolled back into view is reparsed.
     */
    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final SearchContentEntity item, int position) {
        switch (getItemViewType(position)) {
            case 1:
                HealthHospitalLayout healthHospitalLayout = (HealthHospitalLayout) holder.getHolder().getConvertView();
                SearchHospitalEntity searchHospitalEntity = JSON.parseObject(item.getExt(), SearchHospitalEntity.class);
                healthHospitalLayout.setHospital(searchHospitalEntity.getSpecial(), searchHospitalEntity.getHospital_name(),
                        searchHospitalEntity.getHospital_level(), searchHospitalEntity.getIntro(), searchHospitalEntity.getImage(),
                        item.getCorner_url());
                break;
            case 2:
                SearchDoctorEntity searchDoctorEntity = JSON.parseObject(item.getExt(), SearchDoctorEntity.class);

                HealthDoctorLayout healthDoctorLayout = (HealthDoctorLayout) holder.getHolder().getConvertView();
                healthDoctorLayout.setDoctor(searchDoctorEntity.getName(), searchDoctorEntity.getJob_title(), searchDoctorEntity.getDepartment_name(),
                        searchDoctorEntity.getHospital_level(), searchDoctorEntity.getHospital_name(),
                        item.getCorner_url());
                break;
            case 3:
                HealthVideoLayout healthVideoLayout = (HealthVideoLayout) holder.getHolder().getConvertView();
                SearchVideoEntity searchVideoEntity = JSON.parseObject(item.getExt(), SearchVideoEntity.class);
                healthVideoLayout.setVideo(item.getTemplate(), searchVideoEntity.getDuration(), searchVideoEntity.getTotality(), searchVideoEntity.getIntro(),
                        searchVideoEntity.getImage(), item.getCorner_url());
                break;
            case 4:
                HealthSpecialLayout healthSpecialLayout = (HealthSpecialLayout) holder.getHolder().getConvertView();
                SearchSpecialEntity searchSpecialEntity = JSON.parseObject(item.getExt(), SearchSpecialEntity.class);
                healthSpecialLayout.setSpecial(item.getTemplate(), searchSpecialEntity.getTitle(), searchSpecialEntity.getIntro(),
                        searchSpecialEntity.getImage(), item.getCorner_url());
                break;
            case 5:
                SearchPlanEntity searchPlanEntity = JSON.parseObject(item.getExt(), SearchPlanEntity.class);
                HealthPlanLayout healthPlanLayout = (HealthPlanLayout) holder.getHolder().getConvertView();
                healthPlanLayout.setPlan(searchPlanEntity.getImage(), item.getCorner_url());
                break;
            case 6:
                HealthConsultLayout healthConsultLayout = (HealthConsultLayout) holder.getHolder().getConvertView();
                SearchConsultEntity searchConsultEntity = JSON.parseObject(item.getExt(), SearchConsultEntity.class);
                healthConsultLayout.setConsult(searchConsultEntity.getImage(), searchConsultEntity.getTitle(),
                        searchConsultEntity.getAuthor(), searchConsultEntity.getContent(), item.getCorner_url());
                break;
            case 7:
                // Type 7 reads the same doctor bean as type 2 but also passes an image and a
                // second hospital name and level.
                SearchDoctorEntity searchDoctorEntityV2 = JSON.parseObject(item.getExt(), SearchDoctorEntity.class);

                HealthDoctorV2Layout healthDoctorV2Layout = (HealthDoctorV2Layout) holder.getHolder().getConvertView();
                healthDoctorV2Layout.setDoctor(searchDoctorEntityV2.getImg(),searchDoctorEntityV2.getName(), searchDoctorEntityV2.getJob_title(),
                        searchDoctorEntityV2.getDepartment_name(), searchDoctorEntityV2.getHospital_level(), searchDoctorEntityV2.getHospital_name(),
                        searchDoctorEntityV2.getHospital_level1(), searchDoctorEntityV2.getHospital_name1(),item.getCorner_url());
                break;
        }
        // A new listener replaces the old one on every bind, so a recycled view opens the entity
        // it currently shows; item is final so the anonymous class can capture it.
        holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(mContext, item);
            }
        });
    }

}
