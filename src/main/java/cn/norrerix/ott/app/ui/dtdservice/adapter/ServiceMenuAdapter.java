/*
 * Shows each service group's type name as one menu row in a dtd_menu_item text view.
 */
package cn.norrerix.ott.app.ui.dtdservice.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DtDServiceBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;

public class ServiceMenuAdapter extends CommonRecyclerViewAdapter<DtDServiceBean> {

    public ServiceMenuAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder itemHolder, DtDServiceBean data, int position) {
        // Marks each holder as not recyclable, so a menu row's view stays with its own entry
        // instead of being reused for another position.
        itemHolder.setIsRecyclable(false);
        // itemView is cast directly, so the root of dtd_menu_item must be a CIBNMenuTextView.
        CIBNMenuTextView tv_item = (CIBNMenuTextView) itemHolder.itemView;
        tv_item.setText(data.getTypename());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dtd_menu_item;
    }

}
