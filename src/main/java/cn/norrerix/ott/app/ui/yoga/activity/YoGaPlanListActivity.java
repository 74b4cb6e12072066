/*
 * Lists the training plans of the section chosen by urlPrefix in a single horizontal row. initView
 * builds the RecyclerView and a YogaListPlanAdapter that keeps urlPrefix for its click routing.
 * initData fetches the plans and hands them to the adapter.
 */
package cn.norrerix.ott.app.ui.yoga.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaPlanItem;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.yoga.adapter.YogaListPlanAdapter;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

@Route(path = "/main/yoga-plan-list")
public class YoGaPlanListActivity extends AbsBundleActivity {


    private RecyclerView recv_content;
    private YogaListPlanAdapter yogaListPlanAdapter;

    @Override
    protected void initView() {
        recv_content = findViewById(R.id.recv_content);
        // Horizontal and not reversed, so the plans run left to right.
        recv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        yogaListPlanAdapter = new YogaListPlanAdapter(this, urlPrefix);
        recv_content.setAdapter(yogaListPlanAdapter);
    }



    @Override
    protected void initData() {
        HealthApi healthApi = ServiceFactory.getInstance().createJsonService(HealthApi.class);
        healthApi.getYoGaPlanList(urlPrefix)
                 .compose(RxUtils.defaultSchedulers())
                 .compose(bindToLifecycle())
                 .subscribe(new HttpCallBack<List<YoGaPlanItem>>() {
                     @Override
                     public void onSuccess(List<YoGaPlanItem> yoGaPlanList) {
                         // The adapter is not redrawn by setDatas alone here, so
                         // notifyDataSetChanged follows it.
                         yogaListPlanAdapter.setDatas(yoGaPlanList);
                         yogaListPlanAdapter.notifyDataSetChanged();
                     }

                     // Errors are ignored, so a failed fetch leaves the row empty.
                     @Override
                     public void onError(Throwable e, int code) {

                     }
                 });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yaga_list_plan_activity;
    }

    @Override
    protected void initListener() {

    }



}
