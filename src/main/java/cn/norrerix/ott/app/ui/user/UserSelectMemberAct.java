/*
 * Shows a screen that loads the user's health members from the user API into a TV recycler list
 * and styles a row of meal-time text buttons that behave as a single-choice group. initView builds
 * the adapter and button backgrounds, initData fills the adapter from the network, and
 * initListener attaches the item click handler to that same adapter. The list field is the
 * adapter's data source and is rebuilt on each successful response. Clicking a meal-time child
 * marks it alone as selected, and clicking a member shows a toast with its position.
 */
package cn.norrerix.ott.app.ui.user;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthMemberInfo;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.adapter.MemberManagementAdapter;
import cn.norrerix.ott.app.utils.DrawableUtils;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/user-health-data-selectneed_login")
public class UserSelectMemberAct extends AbsBundleActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_meal_time)
    LinearLayout llMealTime;
    @BindView(R.id.recv_member)
    TvRecyclerView recvMember;
    private List<HealthMemberInfo.ListBean> list = new ArrayList<>();
    private MemberManagementAdapter memberDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_select_member_alt;
    }

    @Override
    protected void initView() {
        memberDetailAdapter = new MemberManagementAdapter(this);
        recvMember.setAdapter(memberDetailAdapter);
        // Both shapes use the same corner radius, the dp_5 dimension, and are shared by every
        // child's selector below.
        GradientDrawable focusedShape = DrawableUtils.createShape(Color.parseColor("#1aa1e6"), getResources().getDimensionPixelSize(R.dimen.dp_5));
        GradientDrawable normalShape = DrawableUtils.createShape(getResources().getColor(R.color.brown_end), getResources().getDimensionPixelSize(R.dimen.dp_5));
        for (int i = 0; i < llMealTime.getChildCount(); i++) {
            // Each child gets its own selector object, built from the two shared shapes.
            StateListDrawable stateListDrawable = DrawableUtils.createSelectorDrawable(focusedShape, normalShape);
            final TextView childAt = (TextView) llMealTime.getChildAt(i);
            childAt.setBackgroundDrawable(stateListDrawable);
            // The loop index is copied into a final local so the anonymous listener can capture
            // it.
            final int finalI = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(finalI);
                }
            });
        }
    }

    /**
     * Keeps exactly one child selected: with three children, setSelected(1) selects child 1 and
     * clears children 0 and 2, while a position outside the child range clears them all.
     */
    public void setSelected(int position) {

        for (int i = 0; i < llMealTime.getChildCount(); i++) {
            if (i == position) {
                llMealTime.getChildAt(i).setSelected(true);
            } else {
                llMealTime.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected void initData() {
        AppManager.getInstance();
        HttpUtils.request(HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost()).getHealthMemberList(),
                this, new HttpCallBack<HealthMemberInfo>() {
                    @Override
                    public void onSuccess(HealthMemberInfo result) {
                        if (result != null) {
                            if (result.getList() != null) {
                                // The list is cleared before refilling, so repeated responses
                                // replace the data rather than appending to it.
                                list.clear();
                                // A blank entry is put first, so every server member is shifted
                                // one place: three members give four adapter items, with the first
                                // member at position 1.
                                list.add(new HealthMemberInfo.ListBean());
                                list.addAll(result.getList());
                                memberDetailAdapter.setDatas(list);
                                memberDetailAdapter.notifyDataSetChanged();
                            }
                            // The QR code is passed on even when the member list is null.
                            memberDetailAdapter.setQrCode(result.getQrcode());
                        }
                    }

                    @Override
                    public void onError(Throwable error, int code) {
                    }
                });
    }

    @Override
    protected void initListener() {
        // Requires initView to have run first, because the adapter is created there.
        memberDetailAdapter.setOnItemClickListener(new MemberManagementAdapter.ItemClickListener() {
            @Override
            public void onClick(int position, String content) {

                // The position counts the leading blank entry, so it is one more than the member's
                // index in the server list.
                ToastUtils.show(UserSelectMemberAct.this, "选择了" + position);
            }
        });
    }

}
