/*
 * Renders each service entry as a dtd_service_item row, passing the entry's list picture and name
 * to the row's image-and-text widget to load.
 */
package cn.norrerix.ott.app.ui.dtdservice.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DtDServiceBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

public class ServiceContentAdapter extends CommonRecyclerViewAdapter<DtDServiceBean.ServiceBean> {

    public ServiceContentAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder itemHolder, DtDServiceBean.ServiceBean data, int position) {
        // The layout's root view is cast directly, so dtd_service_item must have a
        // CIBNScaleImageTextBottomLayout as its root, or binding fails with a ClassCastException.
        CIBNScaleImageTextBottomLayout layout = (CIBNScaleImageTextBottomLayout) itemHolder.getHolder().getConvertView();
        layout.loadImageAndText(data.getList_pic(), data.getName());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dtd_service_item;
    }

}
