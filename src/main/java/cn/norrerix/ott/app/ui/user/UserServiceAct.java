/*
 * Shows a TV menu of three labelled entries and swaps a content fragment for each one. initView
 * builds the labels and one fragment per label, keyed by label, and reuses any fragment the
 * fragment manager restored under the same tag. It then copies that map into the static
 * fragmentHashMap. initData picks the starting row from id_2, and selecting a row shows that
 * label's fragment and hides the rest. Each label is the map key, the fragment tag and the adapter
 * item, so the labels must stay unique.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.fragment.history.BindDeviceFragment;
import cn.norrerix.ott.app.ui.user.fragment.service.PlanFragment;
import cn.norrerix.ott.app.ui.user.fragment.service.RegistrationFragment;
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

@Route(path = "/main/user-serviceneed_login")
public class UserServiceAct extends AbsBundleActivity {

    @BindView(R.id.recv_cc_menu)
    TvRecyclerView recvMenu;
    /**
     * Static, so it outlives this activity; putAll uses the same label keys, so a later instance
     * overwrites the entries of an earlier one.
     */
    public static HashMap<String,RxFragment> fragmentHashMap = new HashMap<>();
    /**
     * Label to fragment for this instance. After initView it holds the fragments that are actually
     * attached, whether restored or new.
     */
    private final HashMap<String,RxFragment> fragments = new HashMap<>();
    private CommonMenuAdapter commonMenuAdapter;
    private List<String> menus = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.user_service_alt;
    }

    @Override
    protected void initView() {
        menus.add("我的挂号");
        menus.add("我的计划");
        menus.add("我的设备");

        // Fragments are keyed by the label strings, so a menu position turns into a fragment
        // through its label.
        fragments.put(menus.get(0),new RegistrationFragment());
        fragments.put(menus.get(1),new PlanFragment());
        fragments.put(menus.get(2),new BindDeviceFragment());

        commonMenuAdapter = new CommonMenuAdapter(this);
        recvMenu.setAdapter(commonMenuAdapter);
        // Fragments restored by the manager are reused, the rest are added in one transaction, and
        // showFragment hides all but the first before committing, so only one is visible at a time.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (String menu:menus) {
            RxFragment restored = (RxFragment) getSupportFragmentManager().findFragmentByTag(menu);
            if (restored != null) {
                // The restored fragment replaces the one just created. The new instance is never
                // added, so it is dropped.
                fragments.put(menu,restored);
            } else {
                fragmentTransaction.add(R.id.fl_content,fragments.get(menu),menu);
            }
        }
        // Runs after the restore loop, so the static map gets the attached fragments rather than
        // the discarded new ones.
        fragmentHashMap.putAll(fragments);
        commonMenuAdapter.setDatas(menus);
        commonMenuAdapter.notifyDataSetChanged();
        showFragment(fragmentTransaction,menus.get(0));
    }
    /**
     * currentTag must equal one of the labels; if none matches, every fragment is hidden.
     * commitAllowingStateLoss lets this run after state is saved, but the change may then be lost
     * on restore.
     */
    public void showFragment(FragmentTransaction fragmentTransaction,String currentTag){
        for(int i=0;i<menus.size();i++){
            if(currentTag.equals(menus.get(i))){
                fragmentTransaction.show(fragments.get(currentTag));
            }else{
                fragmentTransaction.hide(fragments.get(menus.get(i)));
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    protected void initData() {
        if(TextUtils.isEmpty(id_2)){
            //默认选中第一项
            recvMenu.setSelection(0);
        }else{
            // id_2 is a 1-based position: "2" selects index 1, the second entry. A non-numeric
            // value makes Integer.valueOf throw NumberFormatException.
            recvMenu.setSelection(Integer.valueOf(id_2)-1);
        }
    }

    @Override
    protected void initListener() {
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Waits 10 ms so focus can settle before checking it. State 1 is set when focus
                // has left the list, and 3 when the list still holds focus.
                AppManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(recvMenu.findFocus() == null){
                            ((CIBNMenuTextView) itemView).setState(1);
                        }else{
                            ((CIBNMenuTextView) itemView).setState(3);
                        }
                    }
                },10);

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                ((CIBNMenuTextView) itemView).setState(2);
                // The adapter item at this position is the label string, which is passed as the
                // tag to show.
                showFragment(getSupportFragmentManager().beginTransaction(),commonMenuAdapter.getItem(position));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }

}
