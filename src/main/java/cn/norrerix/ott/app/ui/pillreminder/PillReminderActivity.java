/*
 * Lists a user's pill reminders in a three-column grid; the screen is opened through the
 * "/main/open-med-tip" route. Position 0 holds an empty placeholder bean that the adapter draws as
 * the add tile. initData shows the placeholder at once, and each onResume refetches the list from
 * the user API, puts the placeholder back in front and hands the result to the adapter. Pressing
 * the menu key on a focused reminder tile stores that reminder in item and opens a dialog whose
 * two buttons delete either that reminder or all of them. On success the local list is edited in
 * place and the grid is refreshed.
 */
package cn.norrerix.ott.app.ui.pillreminder;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.dialog.DeleteHistoryDialog;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/main/open-med-tip")
public class PillReminderActivity extends AbsBundleActivity {
    private RecyclerView frv;
    private PillReminderAdapter pillReminderAdapter;
    private List<PillReminderBean.ListBean> list = new ArrayList<>();
    DeleteHistoryDialog deleteHistoryDialog;

    /**
     * Shared between onKeyDown and both dialog buttons. It holds the reminder whose tile had focus
     * when the menu key was pressed.
     */
    PillReminderBean.ListBean item;
    @Override
    protected void initView() {
        frv = (RecyclerView) this.findViewById(R.id.frv);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        frv.setLayoutManager(manager);
        frv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every tile gets equal padding on all four sides.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_15);
            }
        });
        pillReminderAdapter = new PillReminderAdapter(this);
        frv.setAdapter(pillReminderAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The placeholder makes the add tile visible before the first response arrives.
        list.add(new PillReminderBean.ListBean());
        pillReminderAdapter.setDatas(list);
        pillReminderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the grid in step with changes made while the screen was
        // not in front.
        getPillReminderList();
    }

    public void getPillReminderList() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getPillReminderList(), this,
                new HttpCallBack<PillReminderBean>() {
                    @Override
                    public void onSuccess(PillReminderBean o) {
                        if (o != null) {
                            if (o.getList() != null) {
                                // The placeholder goes in at index 0 so the add tile stays first
                                // and real reminders start at position 1.
                                o.getList().add(0, new PillReminderBean.ListBean());
                                // The shown list is the one the delete handlers edit.
                                list = o.getList();
                                pillReminderAdapter.setDatas(list);
                                pillReminderAdapter.notifyDataSetChanged();
                            }
                            // The QR code is passed only when it is non-empty. Otherwise the
                            // adapter keeps whatever code it already had.
                            if (!TextUtils.isEmpty(o.getQrcode())) {
                                pillReminderAdapter.setqrCode(o.getQrcode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                        ToastUtils.show(PillReminderActivity.this, "获取提醒失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pill_reminder;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                // Only CIBNScaleRelativeLayout tiles qualify, and their tag is the bean that
                // PillReminderAdapter set on bind.
                if (focusView instanceof CIBNScaleRelativeLayout) {
                    Object mTag = focusView.getTag();
                    item = (PillReminderBean.ListBean) mTag;
                    // The placeholder has no id, so the add tile falls through to default key
                    // handling and offers no delete.
                    if (item == null || TextUtils.isEmpty(item.getId())) {
                        return super.onKeyDown(keyCode, event);
                    }
                    deleteHistoryDialog = new DeleteHistoryDialog();
                    deleteHistoryDialog.setOnClickListener(onLeftBtnClickListener, onRightBtnClickListener);
                    deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_LEFT, "删除该提醒");
                    deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_RIGHT, "清空全部");
                    deleteHistoryDialog.show(getSupportFragmentManager(), "deleteHistoryDialog");
                }
            }
            // The menu key is consumed whenever it is pressed, even when focus is elsewhere and no
            // dialog opens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    View.OnClickListener onLeftBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (item == null) {
                return;
            }
            deletePillReminder(item.getId());
        }
    };

    View.OnClickListener onRightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (item == null) {
                return;
            }
            // The literal "all" asks the server to delete every reminder, and the same value
            // selects the clear-all branch on success.
            deletePillReminder("all");
        }
    };

    private void deletePillReminder(String main_id) {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).deletePillReminder(main_id), this,
                new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(PillReminderActivity.this, "删除成功");
                        if (TextUtils.equals("all", main_id)) {
                            // After clearing, the placeholder is re-added so the add tile remains.
                            list.clear();
                            list.add(new PillReminderBean.ListBean());
                            pillReminderAdapter.notifyDataSetChanged();
                            deleteHistoryDialog.dismiss();
                        } else {
                            // Removes every entry whose id equals the focused reminder's id.
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that list.remove would throw inside
                            // this loop.
                            Iterator<PillReminderBean.ListBean> iterator = list.iterator();

                            while (iterator.hasNext()) {
                                PillReminderBean.ListBean next = iterator.next();
                                if (TextUtils.equals(item.getId(), next.getId())) {
                                    iterator.remove(); // 使用迭代器删除元素
                                }
                            }

                            pillReminderAdapter.notifyDataSetChanged();
                            deleteHistoryDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                        // The dialog stays open on failure, so either button can be pressed again.
                        ToastUtils.show(PillReminderActivity.this, "删除失败");
                    }
                });
    }
}
