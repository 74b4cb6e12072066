package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceChangeCityProvinceAdapter extends CommonRecyclerViewAdapter<ScienceCityEntity.AreasBean> {
    /**
     * Holds the row last marked activated, so the next selection can clear it.
     */
    private TextView preSelected;
    private Context context;

    public ScienceChangeCityProvinceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceCityEntity.AreasBean item, int position) {
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getPname());
    }

    /**
     * At most one province row stays activated. The previous row is cleared before the new one is
     * activated and remembered.
     */
    public void setSelected(TextView textView) {
        if (preSelected != null) {
            preSelected.setActivated(false);
        }
        textView.setActivated(true);
        preSelected = textView;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_change_city_dialog_province_item;
    }
}
