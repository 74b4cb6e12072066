/*
 * Shows door-to-door service categories in a menu list beside a list of that category's services.
 * initData fetches the categories. setData shows the first category's services. Selecting another
 * menu item swaps the content list and scrolls it back to the start. currentMenuFocusPosition is
 * shared by both lists: it decides which category a clicked service comes from, and which menu
 * item is marked active once focus moves into the content list. The top bar slides up when a
 * content item past index 3 is selected, and slides back otherwise.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DtDServiceBean;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.dtdservice.adapter.ServiceContentAdapter;
import cn.norrerix.ott.app.ui.dtdservice.adapter.ServiceMenuAdapter;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/open-door-to-door-service")
public class DtDServiceActivity extends AbsBundleActivity {

    private TopView rl_top;
    private TvRecyclerView tv_recv_menu,tv_recv_content;
    private ServiceMenuAdapter menuAdapter;
    private ServiceContentAdapter contentAdapter;

    /**
     * currentMenuFocusPosition is the category whose services are shown. top_Y is the measured
     * height of the top bar and is used as the hide distance.
     */
    private int currentMenuFocusPosition = 0,top_Y;

    private List<DtDServiceBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dtd_service_layout;
    }

    @Override
    protected void initView() {
        rl_top = (TopView) findViewById(R.id.rl_top);
        tv_recv_menu = (TvRecyclerView) findViewById(R.id.tv_recv_menu);
        tv_recv_content = (TvRecyclerView) findViewById(R.id.tv_recv_content);
        initMenuAdapter();
        initContentAdapter();

        // Measured in a posted runnable, because the bounds are only set after layout. Until then
        // top_Y is 0, and hiding moves the bar nowhere.
        rl_top.post(new Runnable() {
            @Override
            public void run() {
                top_Y = rl_top.getBottom() - rl_top.getTop();
            }
        });

    }

    @Override
    protected void initData() {
        // On error nothing happens, so both lists stay empty.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getDtDServiceList(), this, new HttpCallBack<List<DtDServiceBean>>() {
            @Override
            public void onSuccess(List<DtDServiceBean> o) {
                setData(o);

            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });
    }

    public void setData(List<DtDServiceBean> list){
        dataList.clear();
        // Copies into the activity's own list, which the menu adapter also receives.
        dataList.addAll(list);
        menuAdapter.setDatas(dataList);
        menuAdapter.notifyDataSetChanged();

        if (dataList.size() > 0){
            contentAdapter.setDatas(dataList.get(0).getService());
            contentAdapter.notifyDataSetChanged();
            // Reset to 0 so that the first onItemSelected on menu item 0 does not reload the list
            // already shown.
            currentMenuFocusPosition = 0;
        }
    }

    private void initMenuAdapter() {
        menuAdapter = new ServiceMenuAdapter(this);
        int dp_15 = (int) getResources().getDimension(R.dimen.dp_15);
        tv_recv_menu.setSpacingWithMargins(dp_15, 0);
        tv_recv_menu.setAdapter(menuAdapter);
    }

    private void initContentAdapter() {

        contentAdapter = new ServiceContentAdapter(this);
        tv_recv_content.setAdapter(contentAdapter);
    }

    @Override
    protected void initListener() {
        initMenuListener();
    }

    private void initMenuListener(){
        tv_recv_menu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                CIBNMenuTextView menuTextView = (CIBNMenuTextView) itemView;
                // The item losing selection is drawn unfocused. The newly selected one is set to
                // focused in onItemSelected.
                menuTextView.setState(CIBNMenuTextView.STATE_UNFOCUSED);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                // Content is reloaded only when the category actually changes, so returning to the
                // same menu item keeps the content scroll position.
                if (currentMenuFocusPosition != position){

                    showTopLayout(true);

                    // Guards against a position past the loaded data.
                    if (dataList.size() > position){
                        contentAdapter.setDatas(dataList.get(position).getService());
                        contentAdapter.notifyDataSetChanged();
                    }

                    tv_recv_content.smoothScrollToPosition(0);
                }

                currentMenuFocusPosition = position;
                CIBNMenuTextView menuTextView = (CIBNMenuTextView) itemView;
                menuTextView.setState(CIBNMenuTextView.STATE_FOCUSED);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        tv_recv_content.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                // findViewByPosition takes the adapter position, and it can be null when
                // that item has no attached view.
                CIBNMenuTextView lastSelectedItem = (CIBNMenuTextView) tv_recv_menu.getLayoutManager().findViewByPosition(currentMenuFocusPosition);
                if (lastSelectedItem != null) {
                    lastSelectedItem.setState(CIBNMenuTextView.STATE_ACTIVEED);
                }


                // Selecting any item after the fourth hides the top bar, and selecting items 0 to
                // 3 shows it again.
                if (position > 3 ) {
                    showTopLayout(false);
                }else {
                    showTopLayout(true);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                ContentItem contentItem = new ContentItem();
                contentItem.setAction("OPEN_DTD_SERVICE_DETAIL");
                // The service is taken from the category in currentMenuFocusPosition, which must
                // match the list the content adapter is showing.
                contentItem.setParamid(dataList.get(currentMenuFocusPosition).getService().get(position).getId());
                ActionManager.startAction(DtDServiceActivity.this, contentItem);

            }
        });
    }

    /**
     * A 100 ms animation moves the bar to 0, its laid-out place, or to minus its height, just out
     * of view above that place.
     */
    public void showTopLayout(boolean show) {

        if (show) {
            ViewCompat.animate(rl_top).translationY(0).setDuration(100).start();
        } else {
            ViewCompat.animate(rl_top).translationY(-top_Y).setDuration(100).start();
        }
    }
}
