/*
 * Hosts three content fragments, for watch history, followed doctors and collected hospitals,
 * behind a TV side menu. All three stay added to one container and are switched by show/hide
 * rather than by replace. The menu labels double as keys of the fragment map, so selecting a menu
 * item finds its fragment by label. While this activity lives, its fragments are also listed in a
 * static map, and onDestroy removes them.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.fragment.history.AttentionDoctorFragment;
import cn.norrerix.ott.app.ui.user.fragment.history.CollectHospitalFragment;
import cn.norrerix.ott.app.ui.user.fragment.history.WatchHistoryFragment;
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

@Route(path = "/main/historyneed_login")
public class HistoryCollectActivity extends AbsBundleActivity {

	/**
	 * Shared across instances and keyed by menu label; onDestroy removes an entry only if it still
	 * points to this instance's fragment, so a newer instance's entries survive an older one's
	 * destruction.
	 */
	public static HashMap<String, RxFragment> fragmentHashMap = new HashMap<>();

	private HashMap<String, RxFragment> fragments = new HashMap<>();

	@BindView(R.id.recv_cc_menu)
	TvRecyclerView recvMenu;

	private CommonMenuAdapter commonMenuAdapter;

	private List<String> menus = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.user_history_collect_activity;
	}

	@Override
	protected void initView() {
		// These labels are both the displayed menu text and the keys for both fragment maps, so
		// renaming one here keeps every lookup consistent.
		menus.add("观看的历史");
		menus.add("关注的医生");
		menus.add("收藏的医院");
		fragments.put(menus.get(0), new WatchHistoryFragment());
		fragments.put(menus.get(1), new AttentionDoctorFragment());
		fragments.put(menus.get(2), new CollectHospitalFragment());
		fragmentHashMap.putAll(fragments);

		commonMenuAdapter = new CommonMenuAdapter(this);
		recvMenu.setAdapter(commonMenuAdapter);
		// One transaction adds all three fragments and is then committed by showFragment, so the
		// first fragment is visible and the others hidden from the start.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (String item : menus) {
			ft.add(R.id.fl_content, fragments.get(item));
		}

		commonMenuAdapter.setDatas(menus);
		commonMenuAdapter.notifyDataSetChanged();

		showFragment(ft, menus.get(0));

	}

	/**
	 * 显示与隐藏
	 */
	public void showFragment(FragmentTransaction ft, String item) {
		// ft must not be committed yet, because this method commits it; commitAllowingStateLoss
		// lets the switch run even after state is saved, at the cost of losing it on restore.
		for (int i = 0; i < menus.size(); i++) {
			if (item.equals(menus.get(i))) {
				ft.show(fragments.get(item));
			} else {
				ft.hide(fragments.get(menus.get(i)));
			}
		}

		ft.commitAllowingStateLoss();

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (String item : fragments.keySet()) {
			if (fragmentHashMap.get(item) == fragments.get(item)) {
				fragmentHashMap.remove(item);
			}
		}
	}

	@Override
	protected void initListener() {
		recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
			@Override
			public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

				// The 20 ms delay lets focus settle before checking whether the menu still holds
				// it.
				AppManager.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// state 1 when the menu has lost focus, otherwise state 3
						if (recvMenu.findFocus() == null){
							((CIBNMenuTextView)itemView).setState(1);
						}else {
							((CIBNMenuTextView)itemView).setState(3);
						}

					}
				},20);

			}

			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				((CIBNMenuTextView) itemView).setState(2);
				// Each selection needs a new transaction, because showFragment commits the one it
				// receives.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				showFragment(ft, commonMenuAdapter.getItem(position));
			}

			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {

			}
		});
	}
}
