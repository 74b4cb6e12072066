/*
 * Binds each forecast day to a cell on the second page: a WeatherView chart slice on top, with the
 * weekday, date, icon, condition and wind below. Every cell gets the same max and min temperature,
 * so dot heights are comparable across cells. Each cell also gets its neighbouring days, so the
 * chart lines of adjacent cells join up.
 */
package cn.norrerix.ott.app.ui.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WeatherBean;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class WeatherListAdapter extends CommonRecyclerViewAdapter<WeatherBean.ForecastBean> {
    /**
     * Shared vertical scale computed by the activity across all days; it is passed unchanged to
     * every cell.
     */
    private int maxTem;
    private int minTem;

    public WeatherListAdapter(Context context, List<WeatherBean.ForecastBean> list, int maxTem,int minTem) {
        super(context, list);
        this.maxTem = maxTem;
        this.minTem = minTem;

    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, WeatherBean.ForecastBean item, int position) {
        View convertView = helper.getHolder().getConvertView();
        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_300);

        WeatherView weatherView = convertView.findViewById(R.id.weatherView);
      // Neighbours are passed only where they exist. For 3 items, position 0 gets (none, item 1),
      // position 1 gets (item 0, item 2), and position 2 gets (item 1, none). A single item gets
      // no neighbours, so only its dots and labels are drawn.
      if(getItemCount()==1) {
          weatherView.setWeather(item, null, null, maxTem,minTem);
      }else if(getItemCount()>1) {

          if (position == 0) {//头

              weatherView.setWeather(item, null, getItem(position + 1), maxTem,minTem);
          } else if (position == getItemCount() - 1) {//尾
              weatherView.setWeather(item, getItem(position - 1), null, maxTem,minTem);
          } else {
              weatherView.setWeather(item, getItem(position - 1), getItem(position + 1), maxTem,minTem);
          }
      }
        LinearLayout ll_center=convertView.findViewById(R.id.ll_center);
        TextView tv_week = convertView.findViewById(R.id.tv_week);
        TextView tv_date = convertView.findViewById(R.id.tv_date);
        ImageView iv_weather_icon = convertView.findViewById(R.id.iv_weather_icon);
        TextView tv_condition = convertView.findViewById(R.id.tv_condition);
        TextView tv_windDirDay = convertView.findViewById(R.id.tv_windDirDay);
        TextView tv_windLevelDay = convertView.findViewById(R.id.tv_windLevelDay);
        // Today gets a highlighted background. Other positions are explicitly reset to transparent
        // because a recycled cell may still carry the highlight from an earlier bind.
        if (position == 0) {
            tv_week.setText("今天");
            ll_center.setBackgroundResource(R.color.home_weather_item_bg);
        } else {
            tv_week.setText(item.getWeek());
            ll_center.setBackgroundResource(android.R.color.transparent);

        }
        iv_weather_icon.setImageResource(Utils.getWeatherIcon(item.getConditionIdDay()));
        tv_date.setText(item.getPredictDateParsed());

        // A day with the same day and night condition shows it once; otherwise it shows the two
        // conditions joined with "转".
        if (TextUtils.equals(item.getConditionDay(), item.getConditionNight())) {
            tv_condition.setText(item.getConditionDay());
        } else {
            tv_condition.setText(item.getConditionDay()+"转"+item.getConditionNight());
        }

        tv_windDirDay.setText(item.getWindDirDay());
        // The wind level number gets a "级" suffix.
        tv_windLevelDay.setText(item.getWindLevelDay()+"级");
    }



    @Override
    public int getItemLayoutId(int viewType) {
        return  R.layout.activity_weather_second_list_item;
    }
}
