/*
 * Binds each forecast day to a compact cell on the weather screen's first page. Each cell shows a
 * weekday label, the daytime icon, the day and night temperatures, and the daytime condition.
 */
package cn.norrerix.ott.app.ui.weather;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WeatherBean;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class WeatherFirstListAdapter extends CommonRecyclerViewAdapter<WeatherBean.ForecastBean> {

    public WeatherFirstListAdapter(Context context, List<WeatherBean.ForecastBean> list) {
        super(context, list);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, WeatherBean.ForecastBean item, int position) {

        // The views are looked up from the holder's root view on every bind.
        View convertView=helper.getHolder().getConvertView();
        TextView tv_week =convertView.findViewById(R.id.tv_week);
        TextView tv_condition =convertView.findViewById(R.id.tv_condition);
        ImageView iv_weather_icon =convertView.findViewById(R.id.iv_weather_icon);
        TextView tv_tv_max_tem =convertView.findViewById(R.id.tv_max_tem);
        TextView tv_min_tem =convertView.findViewById(R.id.tv_min_tem);
        // Position 0 is labelled "今天" (today) because the activity passes a list that starts with
        // today's forecast.
        if(position==0) {
            tv_week.setText("今天");
        }else {
            tv_week.setText(item.getWeek());
        }
        iv_weather_icon.setImageResource(Utils.getWeatherIcon(item.getConditionIdDay()));

        // The temperatures are shown as the raw strings, with no unit appended, unlike the chart,
        // which adds ℃.
        tv_tv_max_tem.setText(item.getTempDay());

        tv_min_tem.setText(item.getTempNight());
        tv_condition.setText(item.getConditionDay());
    }



    @Override
    public int getItemLayoutId(int viewType) {
        return  R.layout.activity_weather_first_list_item;
    }
}
