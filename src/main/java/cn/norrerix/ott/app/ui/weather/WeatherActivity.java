/*
 * Builds a two-page weather screen inside a ViewAnimator. initData starts two independent network
 * requests, one for the multi-day forecast and one for the current conditions, which may complete
 * in either order. Each response goes to its own setData overload, and each overload writes a
 * separate set of the views bound in initView, so those views must exist before a response
 * arrives. The forecast fills a short list of at most five days on the first page and the full
 * list with a temperature chart on the second. The up and down D-pad keys move between the pages.
 */
package cn.norrerix.ott.app.ui.weather;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RealTimeWeatherBean;
import cn.norrerix.ott.app.bean.WeatherBean;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

/**
 * ARouter registers this activity under this path, so other code can open it by path instead of by
 * class.
 */
@Route(path = "/main/open-weather")
public class WeatherActivity extends AbsHealthActivity {


    /**
     * First-page views: location and date come from the forecast response, while temperature,
     * condition, icon and tips come from the real-time response.
     */
    private TextView tv_location_first;//第一栏 地点
    private TextView tv_date_first;//第一栏 日期
    private ImageView iv_weather_icon_first;//第一栏 今日天气图标
    private TextView tv_tem;//第一栏 今日天气温度
    private TextView tv_condition;//第一栏 今日天气
    private TextView tv_tips;//第一栏 提示
    private TextView tv_du;//第一栏 括号中的天气

    private TextView tv_location;//第二栏 地点
    private TextView tv_date;//第二栏 日期


    /**
     * Holds every forecast day, drawn as chart cells, while recyclerViewFirst holds at most the
     * first five days.
     */
    private RecyclerView recyclerView;//第二栏列表
    private RecyclerView recyclerViewFirst;//第一栏列表
    /**
     * Its children are the pages; onKeyDown steps through them without wrapping around.
     */
    private ViewAnimator viewAnimator;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView() {
        viewAnimator = findViewById(R.id.viewAnimator);
        tv_location_first=findViewById(R.id.tv_location_first);
        tv_date_first=findViewById(R.id.tv_date_first);
        iv_weather_icon_first=findViewById(R.id.iv_weather_icon_first);
        tv_tem=findViewById(R.id.tv_tem);
        tv_condition=findViewById(R.id.tv_condition);
        tv_tips=findViewById(R.id.tv_tips);
        tv_du=findViewById(R.id.tv_du);

        recyclerViewFirst=findViewById(R.id.recyclerViewFirst);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFirst.setLayoutManager(linearLayoutManager);
        // Only the short first-page list gets dividers between its horizontal items.
        recyclerViewFirst.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.HORIZONTAL));

        recyclerView =findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // No decoration here: each cell's WeatherView draws its line segments out to its own left
        // and right edges, so the segments of neighbouring cells meet.
        recyclerView.setLayoutManager(mLayoutManager);

        tv_location=findViewById(R.id.tv_location);
        tv_date=findViewById(R.id.tv_date);

    }

    @Override
    protected void initListener() {

    }

    int itemWidth;
    @Override
    protected void initData() {
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_300);
        // The two requests run independently, and each fills only its own views, so either may
        // finish first.
        getSixDaysWeather();
        getRealTimeWeather();
    }

    /**
     * 获取天气预报
     */

    private void getSixDaysWeather() {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getSixDaysWeather("").compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<WeatherBean>() {
                    @Override
                    public void onSuccess(WeatherBean value) {
                        setData(value);
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                        // On failure the exception message is shown as a toast, there is no retry,
                        // and the views keep whatever the layout gives them.
                        ToastUtils.show(WeatherActivity.this,e.getMessage());
                    }

                });
    }

    private void setData(WeatherBean value) {
        // A null or empty forecast leaves every view unchanged; entry 0 is treated as today
        // throughout.
        if(value!=null&&value.getForecast()!=null&&value.getForecast().size()!=0) {
            WeatherBean.ForecastBean today=value.getForecast().get(0);
            tv_location_first.setText(value.getCity().getPname()+" "+value.getCity().getName());//第一栏 地点
            tv_date_first.setText(today.getPredictDateParsed()+today.getWeek());//第一栏 日期
            List<WeatherBean.ForecastBean> list;
            // Caps the first page at five days: with 6 entries it shows indices 0 to 4, and with 3
            // entries it shows all 3. subList is a view backed by the forecast list.
            if(value.getForecast().size()>=5) {
                list=value.getForecast().subList(0, 5);
            }else {
                list=value.getForecast();
            }
            WeatherFirstListAdapter adapterFirst = new WeatherFirstListAdapter(this,list);
            recyclerViewFirst.setAdapter(adapterFirst);

            tv_location.setText(getString(R.string.font_location)+" "+value.getCity().getPname()+"·"+value.getCity().getName());

            int size=value.getForecast().size();
            // Date range from the first entry to the last; with a single entry both ends show the
            // same date.
            tv_date.setText(today.getPredictDateParsed()+" - "+value.getForecast().get(size-1).getPredictDateParsed());

            // Starts from today's values and scans every day for the highest day temperature and
            // the lowest night temperature. For example, day values 20, 25, 22 and night values
            // 10, 8, 12 give 25 and 8. This becomes the shared vertical scale for every chart
            // cell, and WeatherView.setWeather throws if the max is below the min.
            int tempDay=today.getTempDayParsed();
            int tempNight=today.getTempNightParsed();

            for(WeatherBean.ForecastBean bean:value.getForecast()) {
                if(tempDay<bean.getTempDayParsed()) {
                    tempDay=bean.getTempDayParsed();
                }
                if(tempNight>bean.getTempNightParsed()) {
                    tempNight=bean.getTempNightParsed();
                }
            }
            WeatherListAdapter adapter = new WeatherListAdapter(this, value.getForecast(),tempDay,tempNight);
            recyclerView.setAdapter(adapter);
        }

    }
    /**
     * 获取实时天气
     */
    private void getRealTimeWeather() {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getRealTimeWeather("").compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<RealTimeWeatherBean>() {
                    @Override
                    public void onSuccess(RealTimeWeatherBean value) {
                        setData(value);
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                        ToastUtils.show(WeatherActivity.this,e.getMessage());
                    }
                });
    }

    private void setData(RealTimeWeatherBean value) {
        // The tips and bracket views are made visible only once real-time data has arrived with
        // both a city and a condition.
        if(value!=null&&value.getCity()!=null&&value.getCondition()!=null) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_du.setVisibility(View.VISIBLE);
            // Air-quality text followed by its value, separated by a space.
            tv_tips.setText(value.getCondition().getAqi().getAqi_text()+" "+value.getCondition().getAqi().getValue());//最上面最近一日天气 当前的天气指数
            tv_tem.setText(value.getCondition().getTemp());//第一栏 天气温度文本区域
            tv_condition.setText(value.getCondition().getCondition());//第一栏 天气情况
            // Utils.getWeatherIcon maps the condition's icon code to a drawable resource.
            iv_weather_icon_first.setImageResource(Utils.getWeatherIcon(value.getCondition().getIcon()));//第一栏 天气图标
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right are consumed so they do nothing on this screen; up and down change the
        // page and are also consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // The animations are set again before each move because up and down use different
                // in/out pairs.
                viewAnimator.setInAnimation(this,R.anim.weather_anim_in1);
                viewAnimator.setOutAnimation(this,R.anim.weather_anim_out1);
                // ViewAnimator.showPrevious and showNext wrap around at the ends, so these index
                // checks keep navigation stopping at the first and last pages.
                if(viewAnimator.getDisplayedChild()!=0) {
                    viewAnimator.showPrevious();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                viewAnimator.setInAnimation(this,R.anim.weather_anim_in);
                viewAnimator.setOutAnimation(this,R.anim.weather_anim_out);
                if(viewAnimator.getDisplayedChild()!=viewAnimator.getChildCount()-1) {
                    viewAnimator.showNext();
                }
                return true;
            default:
                break;
        }
        // Every other key, such as back, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
