/*
 * Shows the doctors the user follows in a vertical grid. The list arrives as a JSON string through
 * the user provider's callback and is parsed with fastjson into entities for the adapter. Clicking
 * a doctor starts the "OPEN_DOCTOR_DETAIL" action with that doctor's id. The empty text is shown
 * whenever no entities are available.
 */
package cn.norrerix.ott.app.ui.user.fragment.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserDoctorEntity;
import cn.norrerix.ott.app.ui.user.adapter.AttentionDoctorAdapter;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;
import cn.norrerix.ott.lib.user.IUserProvider;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.GridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class ConsultFragment extends BaseFragment {

    @BindView(R.id.recv_registration)
    TvRecyclerView recvVideo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    private AttentionDoctorAdapter attentionDoctorAdapter;

    @Override
    protected void initView() {
        // Uses the tvrecyclerview `GridLayoutManager`, which is set up with an orientation and two
        // counts, rather than the support-library grid.
        recvVideo.setLayoutManager(new GridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, 4, 4));
        attentionDoctorAdapter = new AttentionDoctorAdapter(getContext());
        recvVideo.setAdapter(attentionDoctorAdapter);
    }

    @Override
    protected void initData() {
        tvEmpty.setText("你还没有关注的医生");
        // The text above is set before the request starts, so it is already in place whenever the
        // callback shows the empty state.
        RouterImpl.userProvider().attentionDoctorList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String str) {
                // A null or empty string and a parse that yields no entities both lead to the same
                // empty state. Only when at least one entity is present is the adapter filled and
                // the text hidden.
                if (!TextUtils.isEmpty(str)) {
                    List<UserDoctorEntity> entities = JSON.parseArray(str, UserDoctorEntity.class);
                    if (entities != null && entities.size() > 0) {
                        attentionDoctorAdapter.setDatas(entities);
                        attentionDoctorAdapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        recvVideo.setOnItemListener(new TvRecyclerView.OnItemListener() {

            // Pre-selection and selection do nothing; only a click triggers an action.
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The adapter position of the click picks the entity, and its `getDid()` value is
                // passed as the argument to the doctor-detail action.
                UserDoctorEntity entity = attentionDoctorAdapter.getItem(position);
                ActionManager.startAction(getContext(), "OPEN_DOCTOR_DETAIL", entity.getDid());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_registration_flt;
    }

}
