/*
 * Lists the user's registration records, taken from the JSON string that the user provider returns
 * and parsed with fastjson into entities for the adapter. The empty text is shown when the string
 * is empty or nothing is parsed. An item listener is registered, but none of its callbacks does
 * anything.
 */
package cn.norrerix.ott.app.ui.user.fragment.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RegisitEntity;
import cn.norrerix.ott.app.ui.user.adapter.RegistrationAdapter;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;
import cn.norrerix.ott.lib.user.IUserProvider;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class RegistrationFragment extends BaseFragment {

    @BindView(R.id.recv_registration)
    TvRecyclerView recvRegistration;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private RegistrationAdapter registrationAdapter;

    @Override
    protected void initView() {
        registrationAdapter = new RegistrationAdapter(getContext());
        recvRegistration.setAdapter(registrationAdapter);
    }

    @Override
    protected void initData() {
        // The text is set before the request so that it is ready whenever the callback reveals it.
        tvEmpty.setText("你还没有挂号记录");
        RouterImpl.userProvider().getRegisitList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String str) {
                if (!TextUtils.isEmpty(str)) {
                    // If parsing gives null or an empty list, the result is treated the same as no
                    // records at all.
                    List<RegisitEntity> entities = JSON.parseArray(str, RegisitEntity.class);
                    if (entities != null && entities.size() > 0) {
                        registrationAdapter.setDatas(entities);
                        registrationAdapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(View.GONE);
                    }else {
                        tvEmpty.setVisibility(View.VISIBLE); }
                }else {
                    tvEmpty.setVisibility(View.VISIBLE); }
            }
        });
    }

    @Override
    protected void initListener() {
        // All three callbacks are empty, so focusing or clicking a record starts no action.
        recvRegistration.setOnItemListener(new TvRecyclerView.OnItemListener() {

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




    @Override
    protected int getLayoutId() {
        // Uses the same layout as `ConsultFragment`, and both bind `recv_registration` and
        // `tv_empty` from it.
        return R.layout.user_registration_flt;
    }

}
