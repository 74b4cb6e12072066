/*
 * Shows the user's bound devices in a vertical grid, reusing the layout of the other history tabs.
 * initView builds the grid and its adapter. initData fetches a JSON list from the user provider
 * and hands the parsed UserDeviceInfo list to the adapter. initListener opens the health-data
 * action for a clicked device. No menu listener is registered here, so nothing in this tab opens
 * the inherited delete dialog.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserDeviceInfo;
import cn.norrerix.ott.app.ui.user.adapter.BindDeviceAdapter;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.user.IUserProvider;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.GridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class BindDeviceFragment extends BaseDeleteDialogFragment {

    @BindView(R.id.recv_video)
    TvRecyclerView recvVideo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private BindDeviceAdapter bindDeviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_collect_video_flt;
    }

    @Override
    protected void initView() {
        recvVideo.setLayoutManager(new GridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 4, 4));
        bindDeviceAdapter = new BindDeviceAdapter(getContext());
        recvVideo.setAdapter(bindDeviceAdapter);

    }

    @Override
    protected void initData() {
        // Only the empty message is set here; this callback does not change tvEmpty's visibility.
        tvEmpty.setText("你还没有绑定的设备");
        RouterImpl.userProvider().bindDeviceList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String data) {
                    // The parsed list goes straight to the adapter with no emptiness check and
                    // replaces whatever the adapter held, followed by a full refresh.
                    List<UserDeviceInfo> userDeviceInfos = JSON.parseArray(data, UserDeviceInfo.class);
                    bindDeviceAdapter.setDatas(userDeviceInfos);
                    bindDeviceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        recvVideo.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The clicked device's type, not an id, is the argument passed to the health-data
                // action.
                ActionManager.startAction(getContext(), "OPEN_USER_HEALTH_DATA", bindDeviceAdapter.getItem(position).getType());
            }
        });

    }

    @Override
    protected void deleteOne() {


    }

    @Override
    protected void deleteAll() {

    }
}
