/*
 * User center that loads the account summary and viewing history from the user API host and offers
 * service and logout dialogs. getUserInfo fills the avatar, name and the days, minutes and calorie
 * figures, and turns each recommend entry's image into a pager page whose click runs that entry's
 * action. getHistory hands the history list to the horizontal CourseHistoryAdapter. Both requests
 * start together in initData, are bound to the activity lifecycle, and ignore errors. The logout
 * button is hidden when the app runs under one particular process name.
 */
package cn.norrerix.ott.course.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.adapter.CourseHistoryAdapter;
import cn.norrerix.ott.course.bean.CourseHistoryBean;
import cn.norrerix.ott.course.bean.UserInfoBean;
import cn.norrerix.ott.course.dialog.ServiceDialog;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseExitDialog;
import cn.norrerix.ott.lib.ui.dialog.LogoutDialog;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleButton;
import cn.norrerix.ott.lib.ui.widget.CIBNTVViewPager;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/course-user-centerneed_login")
public class CourseUserCenterActivity extends AbsBundleActivity {
    private CIBNScaleButton btn_service, btn_logout;
    private ImageView iv_head;
    private TextView tv_name, tv_days, tv_minutes,tv_calorie;
    private CIBNTVViewPager viewpager;
    private RecyclerView tv_recv_content;
    private CourseHistoryAdapter adapter;
    Context context;

    @Override
    protected int getLayoutId() {
        // Keeps the activity as the context used by the item decoration, the image loads and the
        // logout dialog.
        context = this;
        return R.layout.course_user_center_activity;
    }

    @Override
    protected void initView() {
        btn_service = findViewById(R.id.btn_service);
        btn_logout = findViewById(R.id.btn_logout);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_days = findViewById(R.id.tv_days);
        tv_minutes = findViewById(R.id.tv_minutes);
        tv_calorie = findViewById(R.id.tv_calorie);
        viewpager = findViewById(R.id.viewpager);
        tv_recv_content = findViewById(R.id.tv_recv_content);
        // Horizontal list in normal, not reversed, order.
        tv_recv_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tv_recv_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets dp_30 of space above, below and to its right, and none on its
                // left, so neighbouring items are separated by a single dp_30 gap.
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        adapter = new CourseHistoryAdapter(this);
        tv_recv_content.setAdapter(adapter);

        // When the current process has this exact name the logout button is hidden, so logout is
        // offered only in other processes.
        if(TextUtils.equals("com.cibnhealth.ott", AndroidUtils.getProcessName(context))){
            btn_logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The two requests are independent and may complete in either order, each filling its own
        // views.
        getUserInfo();
        getHistory();
    }

    private void getUserInfo(){
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getUserApiHost())
                .getCourseAccount()
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {

                        // getInfo() is read separately for each field, so every view shows the
                        // same account record from this one response.
                        ImageUtils.loadCircleImage(context,iv_head,data.getInfo().getImage());
                        tv_name.setText(data.getInfo().getUname());
                        tv_days.setText(data.getInfo().getDays()+"");
                        tv_minutes.setText(data.getInfo().getMinutes()+"");
                        tv_calorie.setText(data.getInfo().getCalorie()+"");
                        // Collects only the image URLs, in recommend order, so pager index i maps
                        // back to getRecommend().get(i) in the click listener below.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < data.getRecommend().size(); i++) {
                            list.add(data.getRecommend().get(i).getImage());
                        }
                        viewpager.setImageItemList(list);
                        viewpager.setOnItemClickedListener(index -> {
                            // The clicked index picks the same entry whose image was shown at that
                            // position, and its paramid, action and params are handed to
                            // ActionManager.startAction.
                            UserInfoBean.RecommendBean recommendBean = data.getRecommend().get(index);
                            ActionManager.startAction(recommendBean.getParamid(), recommendBean.getAction(), recommendBean.getParams());
                        });
                    }

                    @Override
                    public void onError(Throwable e, int errCode) {

                    }
                });
    }

    private void getHistory(){
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getUserApiHost())
                .getCourseHistory()
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<List<CourseHistoryBean>>() {
                    @Override
                    public void onSuccess(List<CourseHistoryBean> data) {

                        // Replaces the adapter's items and redraws the whole list, since
                        // notifyDataSetChanged carries no finer change details.
                        adapter.setDatas(data);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e, int errCode) {

                    }
                });
    }

    @Override
    protected void initListener() {
        btn_service.setOnClickListener(v -> {
            // A new ServiceDialog is created and shown on every press.
            ServiceDialog serviceDialog = new ServiceDialog();
            serviceDialog.show(getSupportFragmentManager(), "serviceDialog");
        });

        btn_logout.setOnClickListener(v -> {
            LogoutDialog logoutDialog = new LogoutDialog();
            // context is this activity, so the cast reaches its own fragment manager. The exit
            // listener is attached right after show, and on success the screen closes.
            logoutDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "logout");
            logoutDialog.setExitListener(new BaseExitDialog.ExitListener() {
                @Override
                public void onSuccess() {
                    ((FragmentActivity) context).finish();
                }

            });
        });
    }
}
