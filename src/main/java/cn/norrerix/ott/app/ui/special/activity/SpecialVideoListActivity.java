/*
 * Shows a titled, vertical list of video items in which each row plays inline. initView builds the
 * list and adapter, and initData loads the topic by id_2 and fills in the title and rows.
 * initListener lets the adapter ask for the next row when a video ends. initListener uses the
 * adapter created in initView, so initView must run first.
 */
package cn.norrerix.ott.app.ui.special.activity;

import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.bean.SpecialInfo;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.special.adapter.SpecialVideoListAdapter;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

@Route(path = "/main/open-special-video-list")
public class SpecialVideoListActivity extends AbsVideoLifeCircleDetailActivity {

    private TvRecyclerView recv_content;
    private SpecialVideoListAdapter specialVideoListAdapter;
    private TextView textView;

    @Override
    protected void initView() {
        textView = (TextView) findViewById(R.id.tv_title);
        recv_content = (TvRecyclerView) findViewById(R.id.recv_content);

        int space = (int) getResources().getDimension(R.dimen.dp_30);
        recv_content.setSpacingWithMargins(0, space);
        specialVideoListAdapter = new SpecialVideoListAdapter(this);
        recv_content.setAdapter(specialVideoListAdapter);

    }

    @Override
    protected void initData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a reply that
        // arrives after the activity ends is not delivered to its views.
        ServiceFactory.getInstance().createJsonService(HealthApi.class).getSpecialList(id_2)
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<SpecialInfo>() {
                    @Override
                    public void onSuccess(SpecialInfo msg) {
                        textView.setText(msg.getTitle());
                        // As on the multiple-row page, the item list comes as a JSON string and is
                        // parsed here, this time into ImageItem rows.
                        List<ImageItem> datas = JSON.parseArray(msg.getList(), ImageItem.class);
                        specialVideoListAdapter.setDatas(datas);
                        specialVideoListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });

    }

    @Override
    protected void initListener() {

        specialVideoListAdapter.setPlayNextListener(new SpecialVideoListAdapter.PlayNextListener() {
            @Override
            public void playNext(int position) {

                // Moves the selection, with a smooth scroll, to the row after the one that
                // finished. The adapter calls this only when that row is not the last, so position
                // + 1 stays in range.
                recv_content.setSelectionWithSmooth(position + 1);

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.special_video_list_layout;
    }
}
