/*
 * Binds each city bean's aname into the row's root TextView, using the
 * science_change_city_dialog_province_city_item layout for every row.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceChangeCity2Adapter extends CommonRecyclerViewAdapter<ScienceCityEntity.CityBean> {
    public ScienceChangeCity2Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceCityEntity.CityBean item, int position) {
        // The cast requires science_change_city_dialog_province_city_item to have a TextView as
        // its root; any wrapper around it would make this cast throw ClassCastException.
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getAname());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_change_city_dialog_province_city_item;
    }
}
