/*
 * Shows a three-column grid of courses for the inherited id_2. initView sets the grid layout, the
 * 30dp right and bottom spacing and a CourseListAdapter. initData sends one request with fixed
 * arguments and, on success, replaces the adapter's data and redraws the grid. A failed request is
 * ignored, so the grid stays empty and no message appears.
 */
package cn.norrerix.ott.course.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.adapter.CourseListAdapter;
import cn.norrerix.ott.course.bean.CourseListBean;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.course.widget.FocusFixedRecycleView;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

@Route(path = "/course/course-list")
public class CourseListActivity extends AbsBundleActivity {
    private TextView tv_title;
    private FocusFixedRecycleView focusFixedRecycleView;
    private CourseListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.course_list_activity;
    }

    @Override
    protected void initView() {
        focusFixedRecycleView = findViewById(R.id.focusFixedRecycleView);
        tv_title = findViewById(R.id.tv_title);
        // Three columns fill row by row, so 7 courses make rows of 3, 3 and 1.
        focusFixedRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each cell gets 30dp on its right and bottom only, including cells in the last column and
        // the last row; top and left stay 0.
        focusFixedRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        adapter = new CourseListAdapter(this);
        focusFixedRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getContentApiHost())
                .getCourseList("", "", id_2, "", "", "1", "96")
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<List<CourseListBean>>() {
                    @Override
                    public void onSuccess(List<CourseListBean> data) {
                        adapter.setDatas(data);
                        // The list returned by the server replaces the adapter's data in one step,
                        // followed by a full redraw.
                        adapter.notifyDataSetChanged();
                    }

                    // Errors are swallowed here, unlike the other course screens, which show a
                    // toast.
                    @Override
                    public void onError(Throwable throwable, int errorAction) {
                    }
                });
    }

    @Override
    protected void initListener() {
        focusFixedRecycleView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }
}
