/*
 * Binds each city bean's aname into the item's root view, which is cast to a TextView, and
 * inflates rows from science_change_city_dialog_item.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceChangeCity1Adapter extends CommonRecyclerViewAdapter<ScienceCityEntity.CityBean> {
    public ScienceChangeCity1Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceCityEntity.CityBean item, int position) {
        // The cast holds only while the item layout's root is a TextView; wrapping it in another
        // view would make this cast throw ClassCastException.
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getAname());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_change_city_dialog_item;
    }
}
