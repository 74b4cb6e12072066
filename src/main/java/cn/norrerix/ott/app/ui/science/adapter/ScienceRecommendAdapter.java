/*
 * Shows mixed search-content cards whose view type is the item's own type number, 1 to 7, each
 * mapped to one Health layout built in code. On every bind, the item's ext JSON string is parsed
 * with fastjson into the entity class for that type. Its fields, plus the item's corner_url, are
 * then pushed into the layout. A click on any card hands the whole item to
 * ActionManager.startAction.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bangtv.ott.R;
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

public class ScienceRecommendAdapter extends CommonRecyclerViewAdapter<SearchContentEntity> {
    public ScienceRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built in code by getView rather than inflated from getItemLayoutId, which is
        // why that method returns 0.
        return CommonRecyclerViewHolder.get(CommonViewHolder.get(mContext, getView(viewType)));
    }

    /**
     * Every card gets the same fixed width from dp_444, converted to pixels, and fills the
     * parent's height.
     */
    public RecyclerView.LayoutParams createLayoutParams() {
        return new RecyclerView.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.dp_444), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * viewType comes from getItemViewType, so it is the item's type; types 1 to 7 each get a new
     * layout carrying the shared layout params.
     */
    private View getView(int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = new HealthHospitalLayout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
            case 2:
                view = new HealthDoctorLayout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
            case 3:
                view = new HealthVideoLayout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
            case 4:
                view = new HealthSpecialLayout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
            case 5:
                view = new HealthPlanLayout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
            case 6:
                view = new HealthConsultLayout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
            case 7:
                view = new HealthDoctorV2Layout(mContext);
                view.setLayoutParams(createLayoutParams());
                break;
        }
        // Returned to onCreateViewHolder, which wraps it in a CommonViewHolder and then a
        // CommonRecyclerViewHolder.
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The type drives both getView and the switch in onBindItemHolder, so each cast there
        // matches the view created for the same type.
        return getItem(position).getType();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, SearchContentEntity item, int position) {
        // Each case casts the root to its type's layout and then parses ext. ext must hold a JSON
        // object for the matching entity class, because its fields are read straight from the
        // parse result.
        switch (getItemViewType(position)) {
            case 1:
                HealthHospitalLayout layout1 = (HealthHospitalLayout) holder.getHolder().getConvertView();
                SearchHospitalEntity entity1 = JSON.parseObject(item.getExt(), SearchHospitalEntity.class);
                layout1.setHospital(entity1.getSpecial(), entity1.getHospital_name(), entity1.getHospital_level(), entity1.getIntro(),
                        entity1.getImage(), item.getCorner_url());
                break;
            case 2:
                // Types 2 and 7 both parse a SearchDoctorEntity. Type 7 also passes the image and
                // the second hospital level and name to its V2 layout.
                SearchDoctorEntity doctorEntity = JSON.parseObject(item.getExt(), SearchDoctorEntity.class);
                HealthDoctorLayout layout2 = (HealthDoctorLayout) holder.getHolder().getConvertView();
                layout2.setDoctor(doctorEntity.getName(), doctorEntity.getJob_title(), doctorEntity.getDepartment_name(),
                        doctorEntity.getHospital_level(), doctorEntity.getHospital_name(), item.getCorner_url());
                break;
            case 3:
                HealthVideoLayout layout3 = (HealthVideoLayout) holder.getHolder().getConvertView();
                SearchVideoEntity videoEntity = JSON.parseObject(item.getExt(), SearchVideoEntity.class);
                // Types 3 and 4 also pass the item's template ahead of the parsed fields.
                layout3.setVideo(item.getTemplate(), videoEntity.getDuration(), videoEntity.getTotality(), videoEntity.getIntro(),
                        videoEntity.getImage(), item.getCorner_url());
                break;
            case 4:
                HealthSpecialLayout layout4 = (HealthSpecialLayout) holder.getHolder().getConvertView();
                SearchSpecialEntity entity2 = JSON.parseObject(item.getExt(), SearchSpecialEntity.class);
                layout4.setSpecial(item.getTemplate(), entity2.getTitle(), entity2.getIntro(),
                        entity2.getImage(), item.getCorner_url());
                break;
            case 5:
                HealthPlanLayout layout5 = (HealthPlanLayout) holder.getHolder().getConvertView();
                SearchPlanEntity planEntity = JSON.parseObject(item.getExt(), SearchPlanEntity.class);
                // The plan card uses only the parsed image and the corner URL.
                layout5.setPlan(planEntity.getImage(), item.getCorner_url());
                break;
            case 6:
                HealthConsultLayout layout6 = (HealthConsultLayout) holder.getHolder().getConvertView();
                SearchConsultEntity consultEntity = JSON.parseObject(item.getExt(), SearchConsultEntity.class);
                layout6.setConsult(consultEntity.getImage(), consultEntity.getTitle(), consultEntity.getAuthor(),
                        consultEntity.getContent(), item.getCorner_url());
                break;
            case 7:
                SearchDoctorEntity doctorEntity2 = JSON.parseObject(item.getExt(), SearchDoctorEntity.class);
                HealthDoctorV2Layout layout7 = (HealthDoctorV2Layout) holder.getHolder().getConvertView();
                layout7.setDoctor(doctorEntity2.getImg(), doctorEntity2.getName(), doctorEntity2.getJob_title(), doctorEntity2.getDepartment_name(),
                        doctorEntity2.getHospital_level(), doctorEntity2.getHospital_name(), doctorEntity2.getHospital_level1(),
                        doctorEntity2.getHospital_name1(), item.getCorner_url());
                break;
        }
        // Set on every bind, replacing the listener from the view's previous item, so a recycled
        // card opens the item it now shows.
        holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bound item, so startAction receives the full
                // SearchContentEntity rather than the parsed ext entity.
                ActionManager.startAction(mContext, item);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Not consulted by the onCreateViewHolder above, which builds its views in code.
        return 0;
    }
}
