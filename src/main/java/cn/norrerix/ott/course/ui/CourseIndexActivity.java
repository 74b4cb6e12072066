/*
 * Home screen that lists course sections in a vertical list. initView builds the list with a
 * SpecialContentAdapter and 30dp spacing. initData checks for an upgrade only when the process
 * name equals the course package, then fetches the index. getData turns each returned entry into a
 * SpecialItem and passes the list to the adapter, along with the title. In that same process, Back
 * opens an exit dialog that ends the process on confirm; otherwise Back behaves as usual.
 */
package cn.norrerix.ott.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.adapter.SpecialContentAdapter;
import cn.norrerix.ott.course.bean.SpecialItem;
import cn.norrerix.ott.course.bean.SpecialItemTemp;
import cn.norrerix.ott.course.item.SpecialItemSpace;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.course.widget.FocusFixedRecycleView;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseExitDialog;
import cn.norrerix.ott.lib.ui.dialog.ExitAppDialog;
import cn.norrerix.ott.lib.update.UpgradeController;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/course-index")
public class CourseIndexActivity extends AbsBundleActivity {

    private SpecialContentAdapter specialContentAdapter;
    private FocusFixedRecycleView recv_content;
    private TextView tv_title;
    private ExitAppDialog exitAppDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.course_index_activity;
    }

    @Override
    protected void initView() {
        recv_content = findViewById(R.id.recv_content);
        tv_title = findViewById(R.id.tv_title);
        specialContentAdapter = new SpecialContentAdapter(this);
        recv_content.setLayoutManager(new LinearLayoutManager(this));
        recv_content.setAdapter(specialContentAdapter);
        // The cast drops the fraction of the pixel dimension, so 30.6px becomes 30.
        recv_content.addItemDecoration(new SpecialItemSpace((int) getResources().getDimension(R.dimen.dp_30)));
    }

    @Override
    protected void initData() {
        // The upgrade check runs only in the process named after the course package; the index is
        // fetched in every case.
        if (TextUtils.equals("com.cibnhealth.ott.course", AndroidUtils.getProcessName(this))) {
            checkUpdate();
        }
        getData();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 检查升级
     */
    public void checkUpdate() {
        UpgradeController upgradeController = new UpgradeController();
        upgradeController.checkUpdate(this, null);
    }

    private void getData() {
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getContentApiHost())
                .getCourseIndex()
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<SpecialItemTemp>() {
                    @Override
                    public void onSuccess(SpecialItemTemp data) {
                        tv_title.setText(data.getTitle());
                        List<SpecialItem> resultDatas = new ArrayList<>();
                        // Each returned entry gives one SpecialItem, and the list keeps the
                        // server's order.
                        for (SpecialItemTemp.ListBean list : data.getList()) {
                            SpecialItem item = new SpecialItem();
                            // cid and layoutid arrive as strings and must be decimal integers,
                            // because Integer.parseInt throws on anything else, such as "" or
                            // "a1".
                            item.setCid(Integer.parseInt(list.getCid()));
                            item.setLayoutid(Integer.parseInt(list.getLayoutid()));
                            item.setName(list.getName());
                            // The entry's items are serialised back to a JSON string with
                            // fastjson, not kept as objects.
                            item.setItems(JSON.toJSONString(list.getItems()));
                            resultDatas.add(item);
                        }
                        specialContentAdapter.setDatas(resultDatas);
                        // A full notifyDataSetChanged redraws every row after the list is
                        // replaced.
                        specialContentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable, int errorAction) {
                        Toast.makeText(CourseIndexActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals("com.cibnhealth.ott.course", AndroidUtils.getProcessName(this))) {
            // The dialog and its listener are created on the first Back press and reused for later
            // presses.
            if (exitAppDialog == null) {
                exitAppDialog = new ExitAppDialog();
                exitAppDialog.setExitListener(new BaseExitDialog.ExitListener() {
                    @Override
                    public void onSuccess() {
                        CourseIndexActivity.this.finish();
                        // System.exit(0) follows finish, so confirming ends the whole process, not
                        // just this screen.
                        System.exit(0);
                    }
                });
            }
            exitAppDialog.show(getSupportFragmentManager(), "exit");
        } else {
            // In any other process, Back does the default handling and shows no dialog.
            super.onBackPressed();
        }
    }
}
