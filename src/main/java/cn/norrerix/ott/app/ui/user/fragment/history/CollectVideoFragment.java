/*
 * Collected-videos tab built on the shared delete-dialog base. initView builds the grid and its
 * adapter. initData requests the favourite video list but only logs the response, so the adapter
 * receives no data in this class. The menu listener records pos and item and then opens the delete
 * dialog. deleteOne and deleteAll call the provider under CATEGORY_VIDEO and update the adapter
 * only after the provider reports success. No item-click listener is registered in this tab.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.adapter.CollectVideoAdapter;
import cn.norrerix.ott.app.ui.user.adapter.CommonMenuClickAdapter;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.GridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_VIDEO;

public class CollectVideoFragment extends BaseDeleteDialogFragment {

    @BindView(R.id.recv_video)
    TvRecyclerView recvVideo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CollectVideoAdapter collectVideoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_collect_video_flt;
    }

    @Override
    protected void initView() {
        recvVideo.setLayoutManager(new GridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 4, 4));
        collectVideoAdapter = new CollectVideoAdapter(getContext());
        // The adapter is created here, and initListener registers its menu listener on it, so
        // initView must run before initListener.
        recvVideo.setAdapter(collectVideoAdapter);

    }

    @Override
    protected void initData() {
        // The empty message is set up front, but this callback does not change tvEmpty's
        // visibility.
        tvEmpty.setText("你还没有收藏的视频");
        RouterImpl.userProvider().favoriteVideoList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String data) {
                // The response goes only to the debug log; the adapter and the empty text are left
                // as they are.
                LogUtils.d(data);
            }
        });
    }

    @Override
    protected void initListener() {

        collectVideoAdapter.setMenuClickedListener(new CommonMenuClickAdapter.MenuClickedListener() {
            @Override
            public void clicked(int position) {
                // The dialog buttons reach deleteOne without arguments, so the chosen index is
                // stored here first.
                pos = position;
                item = collectVideoAdapter.getItem(position);
                showDeleteHistoryDialog();
            }

        });
    }

    /**
     * Set by the menu listener; pos is the index deleteOne removes locally, and pos defaults to 0
     * before any menu click.
     */
    Object item;
    int pos;

    @Override
    protected void deleteOne() {
        // On success the row at the saved pos is removed and the grid is notified at that index;
        // the empty text reappears once the count reaches 0.
        RouterImpl.userProvider().deleteOne("", CATEGORY_VIDEO, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSuccess) {
                if (isSuccess) {
                    collectVideoAdapter.removeItem(pos);
                    collectVideoAdapter.notifyItemRemoved(pos);
                    if (collectVideoAdapter.getItemCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    dismisDeleteDialog();
                } else {
                    // On failure the dialog stays open and only a toast is shown.
                    ToastUtils.show(getContext(), "删除失败");
                }
            }
        });
    }

    @Override
    protected void deleteAll() {
        RouterImpl.userProvider().deleteAll(CATEGORY_VIDEO, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSuccess) {
                if (isSuccess) {
                    // The adapter is cleared to match the server-side clear and fully refreshed,
                    // and the empty text is shown without a count check.
                    collectVideoAdapter.clearDatas();
                    collectVideoAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.VISIBLE);
                    dismisDeleteDialog();
                } else {
                    ToastUtils.show(getContext(), "删除失败");
                }
            }
        });
    }
}
