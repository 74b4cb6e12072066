/*
 * Shows department beans in a single-layout list; each row is a scale image view with several text
 * lines, filled with the department's image and name.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageMutiTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DepartmentListEntity;

public class MedicalDepartmentAdapter extends CommonRecyclerViewAdapter<DepartmentListEntity.DepartmentBean> {

    public MedicalDepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_department_item_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DepartmentListEntity.DepartmentBean bean, int position) {
        CIBNScaleImageMutiTextView view = (CIBNScaleImageMutiTextView) holder.getHolder()
            .getConvertView();
        // Two empty strings fill the middle slots, and every row shows the same fixed caption as
        // the last argument.
        view.setImageAndData(bean.getImg(), "", "",
            bean.getName(), "健康专家推荐");
    }
}
