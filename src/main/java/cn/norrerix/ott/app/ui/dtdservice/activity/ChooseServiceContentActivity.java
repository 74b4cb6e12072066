/*
 * Lets the user build a home-service order from the content fetched for id_2, then passes it to
 * DtdOrderConfirmActivity. initData loads a ChooseServiceBean, and setData fills the three
 * ChooseServiceView rows with the first service, the first material and the first date and time
 * slot. Left and right on the first two rows cycle the options, and each change runs
 * calculatePrice. calculatePrice redraws the total and rebuilds dtdOrderInfo. The third row opens
 * DtdTimeSelectDialog, whose result goes straight into dtdOrderInfo. The OK button sends
 * dtdOrderInfo as JSON, in whatever state these steps have left it.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ChooseServiceBean;
import cn.norrerix.ott.app.bean.DtdOrderInfo;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.dtdservice.dialog.DtdTimeSelectDialog;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/open-choose-service-itemneed_login")
public class ChooseServiceContentActivity extends AbsBundleActivity {

    private Button btn_ok;
    private ChooseServiceView choose_view_first,choose_view_second,choose_view_third;
    private TextView tv_price;
    /**
     * The single order object that every handler edits in place and that btn_ok serialises.
     */
    private DtdOrderInfo dtdOrderInfo = new DtdOrderInfo();
    /**
     * Reused across price updates: it is cleared and refilled with exactly two entries each time
     * calculatePrice runs.
     */
    private List<DtdOrderInfo.DtdSubInfo> dtdSubInfoList = new ArrayList<>();

    /**
     * Positions in the service and material lists. Both start at 0 and are replaced by the wrapped
     * values that clickLeft and clickRight return, so the activity owns the index and the view
     * owns only the text.
     */
    private int selectedServiceIndex,selectedMaterialIndex;
    /**
     * Holds the date and the time slot joined by a hyphen. It stays null when the content has no
     * time slots.
     */
    private String selectedDate;

    private ChooseServiceBean serviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_service_content_layout;
    }

    @Override
    protected void initView() {
        choose_view_first = (ChooseServiceView) findViewById(R.id.choose_view_first);
        // Starts focus on the service row, so the first D-pad press lands on a row that handles
        // left and right.
        choose_view_first.requestFocus();
        choose_view_second = (ChooseServiceView) findViewById(R.id.choose_view_second);
        choose_view_third = (ChooseServiceView) findViewById(R.id.choose_view_third);
        tv_price = (TextView) findViewById(R.id.tv_price);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initData() {
        // Set before the request, so the order keeps its id even if no price is ever calculated.
        dtdOrderInfo.setDtdId(id_2);
        ServiceFactory.getInstance().createJsonService(HealthApi.class).getDtDServiceContent(id_2)
                .compose(RxUtils.defaultSchedulers()).subscribe(new HttpCallBack<ChooseServiceBean>() {
            @Override
            public void onSuccess(ChooseServiceBean o) {
                serviceBean = o;
                setData();
            }

            @Override
            public void onError(Throwable e, int code) {
                // Without the content the rows have nothing to cycle through: the screen closes.
                ToastUtils.show(ChooseServiceContentActivity.this, "加载失败，请稍后重试");
                finish();
            }
        });
    }

    private void setData(){

        // Each row is filled only when its list is non-empty. Otherwise the row keeps its layout
        // text, and its index stays at the default 0.
        if (serviceBean != null && serviceBean.getService() != null && serviceBean.getService().size() > 0){
            List<String> service = new ArrayList<>();
            for (ChooseServiceBean.ServiceBean  serviceBean : serviceBean.getService()){
                service.add(serviceBean.getService_name());
            }
            choose_view_first.setData("请选择服务",service);
            selectedServiceIndex = 0;
        }

        if (serviceBean != null && serviceBean.getMaterial() != null && serviceBean.getMaterial().size() > 0){
            List<String> material = new ArrayList<>();
            for (ChooseServiceBean.MaterialBean materialBean : serviceBean.getMaterial()){
                material.add(materialBean.getName());
            }
            choose_view_second.setData("耗材包",material);
            selectedMaterialIndex = 0;
        }

        if (serviceBean != null && serviceBean.getService_time() != null && serviceBean.getService_time().size() > 0
                && serviceBean.getService_time().get(0).getTime() != null && serviceBean.getService_time().get(0).getTime().size() > 0){
            // The default appointment is the first time slot of the first listed day. The row
            // shows the parsed date, while selectedDate keeps the raw ymd value.
            choose_view_third.setData("预约时间", Utils.getDateParsed(serviceBean.getService_time().get(0).getYmd()) + "  " + serviceBean.getService_time().get(0).getTime().get(0));
            selectedDate = serviceBean.getService_time().get(0).getYmd() + "-" + serviceBean.getService_time().get(0).getTime().get(0);
        }
        // Runs last so the order picks up the default indices and selectedDate set just above.
        calculatePrice();
    }

    @Override
    protected void initListener() {
        choose_view_first.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN of left or right is consumed. Up, down and key-up events return
                // false, so normal focus movement between rows still works.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN){
                    selectedServiceIndex = choose_view_first.clickLeft(selectedServiceIndex);
                    calculatePrice();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN){
                    selectedServiceIndex = choose_view_first.clickRight(selectedServiceIndex);
                    calculatePrice();
                    return true;
                }
                return false;
            }
        });

        choose_view_second.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN){
                    selectedMaterialIndex = choose_view_second.clickLeft(selectedMaterialIndex);
                    calculatePrice();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN){
                    selectedMaterialIndex = choose_view_second.clickRight(selectedMaterialIndex);
                    calculatePrice();
                    return true;
                }

                return false;
            }
        });

        choose_view_third.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Left, right, Enter and D-pad centre all open the time picker, because this row
                // has no inline list to cycle.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && event.getAction() == KeyEvent.ACTION_DOWN){

                    // The key is swallowed while content is still loading, because the dialog
                    // needs serviceBean's time list.
                    if (serviceBean == null) {
                        return true;
                    }
                    DtdTimeSelectDialog dialog = new DtdTimeSelectDialog();
                    dialog.setOnDismissListener(new DtdTimeSelectDialog.OnDismissListener() {
                        @Override
                        public void onDismissListener(String date, String time) {
                            // keep the chosen time so later price updates don't reset it
                            selectedDate = date + "-" + time;
                            // Written straight into the order, because calculatePrice only runs
                            // again when a service or material changes.
                            dtdOrderInfo.setDateTime(selectedDate);
                            choose_view_third.setData("预约时间", Utils.getDateParsed(date) + " " + time);
                        }
                    });
                    Bundle bundle = new Bundle();
                    // The dialog receives the whole time list as a JSON string under "data".
                    bundle.putString("data", JSON.toJSONString(serviceBean.getService_time()));
                    dialog.setArguments(bundle);
                    // showNow commits the fragment at once under a fixed tag.
                    dialog.showNow(getSupportFragmentManager(),"dtdTimeSelectDialog");
                    return true;
                }

                return false;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseServiceContentActivity.this, DtdOrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                // The order travels as JSON under "actionParam". If calculatePrice returned early,
                // it holds only the id and any time picked in the dialog.
                bundle.putString("actionParam", JSON.toJSONString(dtdOrderInfo));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void calculatePrice(){

        // Total is the service price plus the material price, both parsed from strings, e.g. "120"
        // + "30.5" gives 150.5, shown as "150.5". It does nothing unless there is at least one service and one
        // material, with indices set by setData and kept in range by the wrap-around in
        // ChooseServiceView.
        if (serviceBean == null || serviceBean.getService() == null || serviceBean.getService().isEmpty()
                || serviceBean.getMaterial() == null || serviceBean.getMaterial().isEmpty()) {
            return;
        }
        double price = Double.valueOf(serviceBean.getService().get(selectedServiceIndex).getPrice()) + Double.valueOf(serviceBean.getMaterial().get(selectedMaterialIndex).getPrice());

        tv_price.setText(String.valueOf(price));

        // The total is stored as a string, matching the string prices it was parsed from.
        dtdOrderInfo.setTotalPrice(String.valueOf(price));
        // Copies selectedDate here as well, so the default slot chosen in setData reaches the
        // order without opening the dialog.
        dtdOrderInfo.setDateTime(selectedDate);

        DtdOrderInfo.DtdSubInfo dtdSubInfo = new DtdOrderInfo.DtdSubInfo();
        dtdSubInfo.setId(serviceBean.getService().get(selectedServiceIndex).getId());
        dtdSubInfo.setCount("1");
        dtdSubInfo.setName(serviceBean.getService().get(selectedServiceIndex).getService_name());
        dtdSubInfo.setPrice(serviceBean.getService().get(selectedServiceIndex).getPrice());

        DtdOrderInfo.DtdSubInfo dtdSubInfo1 = new DtdOrderInfo.DtdSubInfo();
        dtdSubInfo1.setId(serviceBean.getMaterial().get(selectedMaterialIndex).getId());
        dtdSubInfo1.setCount("1");
        dtdSubInfo1.setName(serviceBean.getMaterial().get(selectedMaterialIndex).getName());
        dtdSubInfo1.setPrice(serviceBean.getMaterial().get(selectedMaterialIndex).getPrice());
        dtdSubInfo1.setDetail(serviceBean.getMaterial().get(selectedMaterialIndex).getDetail());

        // The sub-list order is fixed: the service first, the material second, each with count
        // "1".
        dtdSubInfoList.clear();
        dtdSubInfoList.add(dtdSubInfo);
        dtdSubInfoList.add(dtdSubInfo1);
        dtdOrderInfo.setDtdSubInfoList(dtdSubInfoList);
    }
}
