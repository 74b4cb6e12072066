/*
 * Lists the doctors the user follows in a vertical grid and lets the user open or remove them.
 * initView builds the grid and its adapter. initData asks the user provider for a JSON string and
 * parses it into UserDoctorEntity rows. initListener wires a menu click and an item click. A menu
 * click stores the row's index and entity in pos and item and then shows the inherited delete
 * dialog; its buttons call deleteOne or deleteAll, which ask the provider to delete under
 * CATEGORY_DOCTOR and change the adapter and empty text only when the callback reports success.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserDoctorEntity;
import cn.norrerix.ott.app.ui.user.adapter.AttentionDoctorAdapter;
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

import static cn.norrerix.ott.lib.user.UserApiConstants.CATEGORY_DOCTOR;

public class AttentionDoctorFragment extends BaseDeleteDialogFragment {

    @BindView(R.id.recv_video)
    TvRecyclerView recvVideo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private AttentionDoctorAdapter attentionDoctorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_collect_video_flt;
    }

    @Override
    protected void initView() {
        recvVideo.setLayoutManager(new GridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 4, 4));
        // The adapter is created here, and initListener calls methods on it, so initView must run
        // before initListener.
        attentionDoctorAdapter = new AttentionDoctorAdapter(getContext());
        recvVideo.setAdapter(attentionDoctorAdapter);

    }

    @Override
    protected void initData() {
        // The empty message is set before the request is made, so whichever branch of the callback
        // shows tvEmpty shows this text.
        tvEmpty.setText("你还没有关注的医生");
        RouterImpl.userProvider().attentionDoctorList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String data) {
                // A null or empty response is handled like an empty list: the adapter keeps its
                // current data and the empty text is made visible.
                if (!TextUtils.isEmpty(data))
                    {
                        List<UserDoctorEntity> doctors = JSON.parseArray(data, UserDoctorEntity.class);
                        // Only a parsed, non-empty list replaces the adapter data and hides the
                        // empty text; a null result or zero rows fall through to showing the empty
                        // text.
                        if (doctors != null && doctors.size() > 0)
                            {
                                attentionDoctorAdapter.setDatas(doctors);
                                attentionDoctorAdapter.notifyDataSetChanged();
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

        attentionDoctorAdapter.setMenuClickedListener(new CommonMenuClickAdapter.MenuClickedListener() {
            @Override
            public void clicked(int position) {
                // The dialog buttons later call deleteOne with no arguments, so the row to delete
                // is remembered here; deleteOne depends on this listener having run first.
                pos = position;
                item = attentionDoctorAdapter.getItem(position);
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
                // A plain click opens the doctor detail action, passing the clicked row's did.
                ActionManager.startAction(getContext(), "OPEN_DOCTOR_DETAIL", attentionDoctorAdapter.getItem(position).getDid());

            }
        });

    }

    /**
     * Selection state shared between the menu listener and deleteOne; item is null and pos is 0
     * until the first menu click.
     */
    UserDoctorEntity item;
    int pos;

    @Override
    protected void deleteOne() {
        // The server-side row is named by the remembered entity's did together with
        // CATEGORY_DOCTOR; the local list is touched only inside the success branch.
        RouterImpl.userProvider().deleteOne(item.getDid(), CATEGORY_DOCTOR, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSuccess) {
                if (isSuccess) {
                    // Removing the data first and then notifying at the same index keeps the grid
                    // in step; for example, deleting index 2 of 5 rows leaves 4 rows and shifts
                    // the later ones up by one.
                    attentionDoctorAdapter.removeItem(pos);
                    attentionDoctorAdapter.notifyItemRemoved(pos);
                    // When the last row has been removed the count reaches 0 and the empty text
                    // returns.
                    if (attentionDoctorAdapter.getItemCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    dismisDeleteDialog();
                } else {
                    // On failure the dialog stays open and only a toast is shown, so the user can
                    // try again.
                    ToastUtils.show(getContext(), "删除失败");
                }
            }
        });
    }

    @Override
    protected void deleteAll() {
        RouterImpl.userProvider().deleteAll(CATEGORY_DOCTOR, new IUserProvider.CallBack() {
            @Override
            public void call(boolean isSuccess) {
                if (isSuccess) {
                    // Clearing the adapter and notifying a full change mirrors the server-side
                    // clear, and the empty text is shown without a count check because no rows
                    // remain.
                    attentionDoctorAdapter.clearDatas();
                    attentionDoctorAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.VISIBLE);
                    dismisDeleteDialog();
                } else {
                    ToastUtils.show(getContext(), "删除失败");
                }
            }
        });
    }
}
