/*
 * Shows a health-data screen in which four fixed menu labels each map to a fragment inside
 * fl_content. initView adds all four fragments in one transaction and shows only the first one.
 * After that, selecting a menu row just shows the matching fragment and hides the rest. initData
 * picks the starting row from id_2, read as a 1-based number. The label-to-fragment map is also
 * copied into a static map that every instance shares.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.fragment.healthdata.BloodPressureFragment;
import cn.norrerix.ott.app.ui.user.fragment.healthdata.BloodSugarFragment;
import cn.norrerix.ott.app.ui.user.fragment.healthdata.BodyFatFragment;
import cn.norrerix.ott.app.ui.user.fragment.healthdata.SleepDetailFragment;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonMenuAdapter;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 健康数据
 */
@Route(path = "/main/user-health-dataneed_login")
public class UserHealthDataAct extends AbsBundleActivity {
    @BindView(R.id.recv_cc_menu)
    public TvRecyclerView recvMenu;
    public CommonMenuAdapter commonMenuAdapter;
    private List<String> menus = new ArrayList<>();
    /**
     * Shared by all instances; each initView puts four new fragments under the same four labels,
     * replacing any earlier entries.
     */
    public static HashMap<String, RxFragment> fragmentHashMap = new HashMap<>();
    /**
     * The fragments this instance added to its own fragment manager, keyed by menu label.
     */
    private HashMap<String, RxFragment> fragments = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.user_health_data_alt;
    }

    @Override
    protected void initView() {
        // The labels serve as map keys and as adapter data, so getItem(position) in the listener
        // returns a key for showFragment.
        menus.add("血糖");
        menus.add("血压");
        menus.add("睡眠");
        menus.add("体脂");

        fragments.put(menus.get(0), new BloodSugarFragment());
        fragments.put(menus.get(1), new BloodPressureFragment());
        fragments.put(menus.get(2), new SleepDetailFragment());
        fragments.put(menus.get(3), new BodyFatFragment());
        fragmentHashMap.putAll(fragments);

        commonMenuAdapter = new CommonMenuAdapter(this);
        recvMenu.setAdapter(commonMenuAdapter);
        // All four fragments are added once so that later selections only change their visibility.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        for (String menu : menus) {
            ft.add(R.id.fl_content, fragments.get(menu));
        }
        commonMenuAdapter.setDatas(menus);
        commonMenuAdapter.notifyDataSetChanged();
        showFragment(ft, menus.get(0));
    }

    /**
     * Shows the fragment for sSelect and hides all the others, then commits at once even if state
     * was already saved. A label that is not in menus hides every fragment.
     */
    public void showFragment(FragmentTransaction fragmentTransaction, String sSelect) {
        for (int i = 0; i < menus.size(); i++) {
            if (sSelect.equals(menus.get(i))) {
                fragmentTransaction.show(fragments.get(sSelect));
            } else {
                fragmentTransaction.hide(fragments.get(menus.get(i)));
            }
        }
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(id_2)) {
            recvMenu.setSelection(0);
        } else {
            // id_2 is a 1-based menu number, so "2" selects position 1, the second label. Text
            // that is not a number makes Integer.valueOf throw.
            int selection = Integer.valueOf(id_2) - 1;
            recvMenu.setSelection(selection);
        }
    }

    @Override
    protected void initListener() {
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Runs 10 ms later on the AppManager handler. If by then no view inside the menu
                // has focus, the row gets state 1; otherwise it gets state 3.
                AppManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run () {
                        if(recvMenu.findFocus() == null){
                            ((CIBNMenuTextView) itemView).setState(1);
                        } else {
                            ((CIBNMenuTextView) itemView).setState(3);
                        }
                    }
                },10);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                ((CIBNMenuTextView) itemView).setState(2);
                showFragment(getSupportFragmentManager().beginTransaction(), commonMenuAdapter.getItem(position));
                // Each of the first three positions sends right-key focus to its own view id;
                // position 3 and any later one use tv_bug_device_04.
                if(position == 0){
                    itemView.setNextFocusRightId(R.id.tv_bug_device);
                } else if(position == 1){
                    itemView.setNextFocusRightId(R.id.tv_bug_device_02);
                } else if(position == 2){
                    itemView.setNextFocusRightId(R.id.tv_bug_device_03);
                }else{
                    itemView.setNextFocusRightId(R.id.tv_bug_device_04);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
    }
}
