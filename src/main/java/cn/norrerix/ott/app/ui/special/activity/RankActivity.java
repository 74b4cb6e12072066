/*
 * Shows a ranking list in a three-column grid, fetched once for id_2 from the user API host.
 * initView builds the grid, its spacing and the adapter before initData sends the request. The
 * callbacks then switch between the grid and the empty layout depending on whether any rows
 * arrived.
 */
package cn.norrerix.ott.app.ui.special.activity;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RankBean;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.special.adapter.RankAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.FocusFixedRecycleView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

/**
 * <p>
 *     排行榜
 * </p>
 */
@Route(path = "/main/open-special-rank")
public class RankActivity extends AbsBundleActivity
{
    private LinearLayout ll_empty;
    private FocusFixedRecycleView recv_content;
    private RankAdapter rankAdapter;

    @Override
    protected void initView()
    {
        ll_empty = findViewById(R.id.ll_empty);
        recv_content = findViewById(R.id.recv_content);
        recv_content.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds dp_30 of space to the right and below every cell, including cells in the last
        // column and the last row.
        recv_content.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                outRect.right = (int) getResources().getDimension(R.dimen.dp_30);
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp_30);
            }
        });
        rankAdapter = new RankAdapter(this);
        recv_content.setAdapter(rankAdapter);
    }

    @Override
    protected void initData()
    {
        getData();
    }

    @Override
    protected void initListener()
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.rank_activity;
    }

    private void getData()
    {
        // Uses the user API host instead of the default one. Results arrive on the schedulers set
        // by RxUtils, and the request is bound to this activity's lifecycle.
        ServiceFactory.getInstance().createJsonService(HealthApi.class,NetManager.getHost().getUserApiHost())
                .getAnswerRank(id_2)
                .compose(RxUtils.<List<RankBean>>defaultSchedulers())
                .compose(this.<List<RankBean>>bindToLifecycle())
                .subscribe(new HttpCallBack<List<RankBean>>()
                {
                    @Override
                    public void onSuccess(List<RankBean> rankBeanList)
                    {
                        // A null or empty list counts as no data, so the empty layout is shown in
                        // place of the grid.
                        if (rankBeanList != null && rankBeanList.size() != 0)
                        {
                            ll_empty.setVisibility(View.GONE);
                            recv_content.setVisibility(View.VISIBLE);
                            rankAdapter.setDatas(rankBeanList);
                            rankAdapter.notifyDataSetChanged();
                        } else
                        {
                            ll_empty.setVisibility(View.VISIBLE);
                            recv_content.setVisibility(View.GONE);
                        }
                    }

                    // On error the empty layout is shown and the grid is hidden.
                    @Override
                    public void onError(Throwable e, int code)
                    {
                        ll_empty.setVisibility(View.VISIBLE);
                        recv_content.setVisibility(View.GONE);
                    }
                });
    }
}
