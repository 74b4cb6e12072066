/*
 * Lists the hospitals the user has collected in a vertical grid and lets the user open or remove
 * them. initView builds the grid and its adapter. initData fetches a JSON string from the user
 * provider and parses it into UserHospitalEntity rows. initListener wires a menu click and an item
 * click. A menu click saves the row's index and entity in pos and item and then shows the
 * inherited delete dialog, whose buttons lead to deleteOne or deleteAll. Both of those delete
 * under CATEGORY_HOSPITAL and change the adapter only after the provider reports success.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserHospitalEntity;
import cn.norrerix.ott.app.ui.user.adapter.CollectHospitalAdapter;
import cn.norrerix.ott.app.ui.user.adapter.CommonMenuClickAdapter;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.GridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_HOSPITAL;

public class CollectHospitalFragment extends BaseDeleteDialogFragment {

    @BindView(R.id.recv_video)
    TvRecyclerView recvVideo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CollectHospitalAdapter collectHospitalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_collect_video_flt;
    }

    @Override
    protected void initView() {
        // The first span argument is 3 here, where the other history tabs pass 4.
        recvVideo.setLayoutManager(new GridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 3, 4));
        // initListener uses this adapter, so it depends on initView having run first.
        collectHospitalAdapter = new CollectHospitalAdapter(getContext());
        recvVideo.setAdapter(collectHospitalAdapter);

    }

    @Override
    protected void initData() {
        // The message is set before the request so that either empty branch in the callback shows
        // it.
        tvEmpty.setText("你还没有收藏的医院");
        RouterImpl.userProvider().favoriteHospitalList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String data) {
                // A null or empty response leaves the adapter untouched and shows the empty text.
                if (!TextUtils.isEmpty(data))
                {

                    List<UserHospitalEntity> hospitals = JSON.parseArray(data, UserHospitalEntity.class);
                    // Only a non-empty parsed list replaces the adapter data and hides the empty
                    // text; a null result or zero rows show the empty text instead.
                    if (hospitals != null && hospitals.size() > 0)
                    {
                        collectHospitalAdapter.setDatas(hospitals);
                        collectHospitalAdapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(View.GONE);
                    } else
                    {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initListener() {

        collectHospitalAdapter.setMenuClickedListener(new CommonMenuClickAdapter.MenuClickedListener() {
            @Override
            public void clicked(int position) {
                // deleteOne takes no arguments, so the chosen row is remembered here before the
                // dialog opens.
                pos = position;
                item = collectHospitalAdapter.getItem(position);
                showDeleteHistoryDialog();
            }

        });

        recvVideo.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A plain click opens the hospital detail action, passing the clicked row's hid.
                ActionManager.startAction(getContext(), "OPEN_HOSPITAL_DETAIL", collectHospitalAdapter.getItem(position).getHid());

            }
        });

    }

    /**
     * Shared between the menu listener and deleteOne; item is null and pos is 0 until the first
     * menu click.
     */
    UserHospitalEntity item;
    int pos;

    @Override
    protected void deleteOne() {
        // The server-side row is identified by the saved entity's hid plus CATEGORY_HOSPITAL.
        RouterImpl.userProvider().deleteOne(item.getHid(), CATEGORY_HOSPITAL, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSuccess) {
                if (isSuccess) {
                    // The data is removed first and the grid is then notified at the same index;
                    // for example, removing index 0 of 3 leaves 2 rows that shift up by one.
                    collectHospitalAdapter.removeItem(pos);
                    collectHospitalAdapter.notifyItemRemoved(pos);
                    // An empty adapter after the removal brings the empty text back.
                    if (collectHospitalAdapter.getItemCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    dismisDeleteDialog();
                } else {
                    // On failure the dialog remains open and a toast is shown.
                    ToastUtils.show(getContext(), "删除失败");
                }
            }
        });
    }

    @Override
    protected void deleteAll() {
        RouterImpl.userProvider().deleteAll(CATEGORY_HOSPITAL, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSuccess) {
                if (isSuccess) {
                    // The local list is cleared to match the server-side clear, and the empty text
                    // is shown directly because nothing remains.
                    collectHospitalAdapter.clearDatas();
                    collectHospitalAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.VISIBLE);
                    dismisDeleteDialog();
                } else {
                    ToastUtils.show(getContext(), "删除失败");
                }
            }
        });
    }
}
