/*
 * Feeds a TV list of sickness page items whose row layout depends on each item's own type. Type 1
 * shows up to two images, type 2 a fixed heading and type 3 a nested list of doctors.
 * getItemViewType reads the type from the data, getItemLayoutId maps it to a layout, and
 * onBindItemHolder fills the view for that type. Image clicks route to the sickness plan-task
 * screen with a pid, and doctor-card clicks route to doctor detail with a did.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.bean.SickNessListEntity;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MedicalChronicCareAdapter extends CommonRecyclerViewAdapter<SickNessListEntity.SickPageItem> {

    public MedicalChronicCareAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 2 and every unknown type share the text layout, but onBindItemHolder only fills
        // types 1 to 3, so an unknown type gets that layout with nothing bound into it.
        switch (viewType) {
            case 1:
                return R.layout.common_1_2_825x394_siv_hlt;
            case 2:
                return R.layout.common_1_1_s40_tv_hlt;
            case 3:
                return R.layout.common_1_1_h540_recv_hlt;
            default:
                return R.layout.common_1_1_s40_tv_hlt;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so the item at each position must exist and
        // carry a type.
        SickNessListEntity.SickPageItem item = getItem(position);
        return item.getItemType();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, SickNessListEntity.SickPageItem item, int position) {
        // This is recomputed from the position and gives the same value the holder was created
        // with.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                CIBNScaleImageView iv01 = (CIBNScaleImageView) holder.getHolder()
                    .getView(R.id.iv_01);
                CIBNScaleImageView iv02 = (CIBNScaleImageView) holder.getHolder()
                    .getView(R.id.iv_02);
                // The first image needs at least one top bean; each click reads the list again to
                // find that bean's pid.
                if (item.getTopBeans() != null && item.getTopBeans()
                    .size() > 0) {
                    iv01.loadImage(item.getTopBeans()
                        .get(0).getImg());
                    iv01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPidIsJoin(item.getTopBeans()
                                .get(0)
                                .getPid());
                        }
                    });
                }
                // The second image appears only with two or more beans. For a list of one, iv01 is
                // loaded and iv02 turns INVISIBLE, which keeps its space. Its listener is also
                // removed, so a recycled row cannot open an old pid.
                if (item.getTopBeans() != null && item.getTopBeans()
                    .size() > 1) {
                    iv02.setVisibility(View.VISIBLE);
                    iv02.loadImage(item.getTopBeans()
                        .get(1).getImg());
                    iv02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPidIsJoin(item.getTopBeans()
                                .get(1)
                                .getPid());
                        }
                    });
                } else {
                    iv02.setVisibility(View.INVISIBLE);
                    iv02.setOnClickListener(null);
                }
                break;
            case 2:
                // In the type-2 layout the whole row view is the TextView.
                TextView cTitle = (TextView) holder.getHolder()
                    .getConvertView();
                // The heading text is fixed and does not depend on the item.
                cTitle.setText("慢性病管理专家推荐");
                break;
            case 3:
                TvRecyclerView recyclerView = (TvRecyclerView) holder.getHolder()
                    .getView(R.id.recv_item);
                // A new inner adapter holding item.getBottom() is built on every bind of a type-3
                // row.
                recyclerView.setAdapter(new CommonRecyclerViewAdapter<DoctorEntity>(mContext, item.getBottom()) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.medical_plan_doctor_item_hlt;
                    }

                    @Override
                    public void onBindItemHolder(CommonRecyclerViewHolder holder, DoctorEntity doctorBean, int position) {
                        CIBNScaleImageRichTextView childView = (CIBNScaleImageRichTextView) holder.getHolder()
                            .getConvertView();
                        // The doctor's fields are passed in the same order
                        // MedicalDoctorContentAdapter uses, with an empty string in the second
                        // slot.
                        childView.setImageAndData(doctorBean.getImg(), "", doctorBean.getStar(),
                            doctorBean.getHospital_tag(), doctorBean.getName(), doctorBean.getJob_title(),
                            doctorBean.getTagList());
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each card opens doctor detail with its own doctor's did.
                                RouterImpl.navigate(mContext, "/medical/doctor-detail", doctorBean.getDid());
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * This only routes to the sickness plan-task path with the pid; no membership check happens
     * here.
     */
    private void checkPidIsJoin(String pid) {
        RouterImpl.navigate(mContext, "/medical/sickness-plan-taskneed_login", pid);
    }
}
