/*
 * Dialog for picking a city from four TV lists: history, hot cities, provinces, and the cities of
 * the highlighted province. initView binds each list to an adapter, shows the stored city name and
 * wires the focus and click handlers. initData then requests the city list and fills the history,
 * hot and province adapters from one response, kept in scienceCityEnity. Highlighting or clicking
 * a province loads its cities into the fourth list. Clicking a city in any list reports it through
 * onCitySelectedListener, posts it to the city history and closes the dialog.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.science.adapter.ScienceChangeCity1Adapter;
import cn.norrerix.ott.app.ui.science.adapter.ScienceChangeCity2Adapter;
import cn.norrerix.ott.app.ui.science.adapter.ScienceChangeCityProvinceAdapter;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class ChangeCityDialog extends BaseDialogFragment {

    private TextView tv_location_city;
    private TvRecyclerView rv_history;
    private TvRecyclerView rv_hot;
    private TvRecyclerView rv_province;
    private TvRecyclerView rv_city;
    /**
     * Taken from getActivity in initView and passed to every adapter.
     */
    private Context context;
    ScienceChangeCity1Adapter historyAdapter;
    ScienceChangeCity1Adapter hotAdapter;
    ScienceChangeCityProvinceAdapter provinceAdapterAdapter;
    ScienceChangeCity2Adapter cityAdapter;

    ScienceCityEntity.CityBean cityBean;
    /**
     * The city-list response, null until initData's onSuccess gets non-null data. The hot and
     * history click handlers index its lists by adapter position, so those positions must match
     * the lists handed to the adapters.
     */
    ScienceCityEntity scienceCityEnity;
    /**
     * The province last highlighted or clicked. Its list backs cityAdapter, so a click at position
     * p in rv_city maps to currentProvince.getList().get(p).
     */
    ScienceCityEntity.AreasBean currentProvince;

    @Override
    protected void initView() {
        context = getActivity();


        tv_location_city = getRootView().findViewById(R.id.tv_location_city);
        rv_history = getRootView().findViewById(R.id.tv_rv_history);
        rv_hot = getRootView().findViewById(R.id.tv_rv_hot);
        rv_province = getRootView().findViewById(R.id.rv_province);
        rv_city = getRootView().findViewById(R.id.rv_city);

        historyAdapter = new ScienceChangeCity1Adapter(context);
        rv_history.setAdapter(historyAdapter);

        hotAdapter = new ScienceChangeCity1Adapter(context);
        rv_hot.setAdapter(hotAdapter);

        provinceAdapterAdapter = new ScienceChangeCityProvinceAdapter(context);
        rv_province.setAdapter(provinceAdapterAdapter);

        cityAdapter = new ScienceChangeCity2Adapter(context);
        rv_city.setAdapter(cityAdapter);

        // Read with getStringKeyValue from the base dialog. A null or empty value shows the
        // fallback label instead of a name.
        String cityName = getStringKeyValue("cityName");

        if (!TextUtils.isEmpty(cityName)) {
            tv_location_city.setText("当前位置： " + cityName);
        } else {
            tv_location_city.setText("当前位置： " + "未知");
        }

        getRootView().findViewById(R.id.ll_1).requestFocus();

        rv_hot.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Pressing down from a highlighted hot city moves focus to the province list.
                itemView.setNextFocusDownId(R.id.rv_province);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The position indexes getHot_city, the same list given to hotAdapter in initData.
                onCityClickListener(scienceCityEnity.getHot_city().get(position));
            }
        });

        rv_history.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The position indexes getHistory, the list given to historyAdapter.
                onCityClickListener(scienceCityEnity.getHistory().get(position));
            }
        });

        rv_province.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Highlighting a province, and not only clicking it, refreshes the city list, so
                // moving the D-pad over provinces previews their cities. The null check covers
                // focus arriving before the request has returned.
                if (scienceCityEnity != null) {
                    provinceAdapterAdapter.setSelected(((TextView) itemView));
                    currentProvince = scienceCityEnity.getAreas().get(position);
                    List<ScienceCityEntity.CityBean> list = currentProvince.getList();
                    cityAdapter.setDatas(list);
                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Repeats the selection handler so that a click also loads the province's cities.
                if (scienceCityEnity != null) {
                    provinceAdapterAdapter.setSelected(((TextView) itemView));
                    currentProvince = scienceCityEnity.getAreas().get(position);
                    List<ScienceCityEntity.CityBean> list = currentProvince.getList();
                    cityAdapter.setDatas(list);
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });

        rv_city.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Pressing up from a city sends focus back to the province list.
                itemView.setNextFocusUpId(R.id.rv_province);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

                // currentProvince stays null until a province has been selected, so city clicks
                // before that do nothing.
                if (currentProvince != null) {
                    onCityClickListener(currentProvince.getList().get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Uses the default API host. onError is empty, so a failed request leaves scienceCityEnity
        // null and the lists unfilled.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getCityList(), new HttpCallBack<ScienceCityEntity>() {
            @Override
            public void onSuccess(ScienceCityEntity data) {

                if (data != null) {

                    scienceCityEnity = data;

                    // All three adapters take their lists from the same response. rv_city is
                    // filled later, when a province is selected.
                    historyAdapter.setDatas(data.getHistory());
                    historyAdapter.notifyDataSetChanged();

                    hotAdapter.setDatas(data.getHot_city());
                    hotAdapter.notifyDataSetChanged();

                    provinceAdapterAdapter.setDatas(data.getAreas());
                    provinceAdapterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    /**
     * Order matters: the city goes to onCitySelectedListener first, then is posted to the history
     * through the user API host without waiting, then the dialog is dismissed. A listener must be
     * set before any city is clicked. The history request's result and errors are ignored.
     */
    private void onCityClickListener(ScienceCityEntity.CityBean cityBean) {
        onCitySelectedListener.callBack(cityBean.getAid(), cityBean.getAname());
        HttpUtils.request(HttpUtils.getApi(HealthApi.class, NetManager.getHost().getUserApiHost()).addCityHistory(cityBean.getAid(), cityBean.getAname()), new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
        dismiss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.science_change_city_dialog;
    }

    /**
     * Receives the chosen city and is assigned only through its setter.
     */
    onCitySelectedListener onCitySelectedListener;

    public void setOnCitySelectedListener(ChangeCityDialog.onCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }

    /**
     * callBack gets the city's aid as cityId and its aname as city.
     */
    public interface onCitySelectedListener {
        public void callBack(String cityId, String city);
    }

    public void setCurrentCity(ScienceCityEntity.CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
