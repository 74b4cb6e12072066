/*
 * Shows the user's addresses in a three-column grid, with a blank entry always kept at position 0
 * ahead of the fetched ones. The list is fetched from the user API when the activity starts, when
 * it restarts, and whenever the adapter's dialogs or the menu dialog are dismissed. Pressing MENU
 * on a focused address card opens a dialog. Its left button opens the member address page with the
 * modify QR code address, and its right button deletes that card's address on the server and then
 * from the local list.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.PadPageUtils;
import cn.norrerix.ott.app.ui.user.adapter.AddressManagementAdapter;
import cn.norrerix.ott.app.ui.user.dialog.DeleteHistoryDialog;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地址管理
 */
@Route(path = "/main/open-address-manager")
public class AddressManagementActivity extends AbsBundleActivity {

    private RecyclerView frv;
    private Context context;
    /**
     * Shared with the adapter through setDatas and changed in place afterwards, so each change
     * needs notifyDataSetChanged. Index 0 is the blank entry, which has no id.
     */
    private List<HealthAddressInfo.ListBean> list = new ArrayList<>();
    private AddressManagementAdapter addressManagementAdapter;
    private TextView textView;
    /**
     * The address whose card had focus when MENU was pressed; the delete button and the delete
     * success callback both read it.
     */
    HealthAddressInfo.ListBean item;

    DeleteHistoryDialog deleteHistoryDialog;
    /**
     * Set by each successful fetch. It is still null if no fetch has succeeded by the time the
     * edit button is pressed.
     */
    private String modifyQrCodeUrl;

    /**
     * Shared by the adapter and the menu dialog, so closing either one reloads the list from the
     * server.
     */
    BaseDialogFragment.OnDialogFragmentDismissListener onDialogFragmentDismissListener = new BaseDialogFragment.OnDialogFragmentDismissListener() {
        @Override
        public void onDismiss() {
            getAddressList();
        }
    };
    View.OnClickListener onLeftBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PadPageUtils.startAddMemberAddressAct(AddressManagementActivity.this, "", modifyQrCodeUrl);
        }
    };
    View.OnClickListener onRightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (item == null) return;
            deleteAddress(item.getId());
        }
    };

    @Override
    protected void initView() {
        context = this;
        frv = (RecyclerView) findViewById(R.id.frv); //获取recyclerview

        textView = (TextView) findViewById(R.id.tv_logo);
        textView.setText("地址管理");

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        frv.setLayoutManager(manager);   //创建布局管理
        frv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every side gets dp_15, so two neighbouring cards end up twice dp_15 apart,
                // because each adds its own margin.
                int m = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.bottom = m;
                outRect.right = m;
                outRect.top = m;
                outRect.left = m;
            }
        });
        addressManagementAdapter = new AddressManagementAdapter(context);
        addressManagementAdapter.setonDialogFragmentDismissListener(onDialogFragmentDismissListener);
        frv.setAdapter(addressManagementAdapter);   //设置适配器
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The blank entry is shown at once so the grid isn't empty while the first fetch is in
        // flight.
        HealthAddressInfo.ListBean emptyBean = new HealthAddressInfo.ListBean();
        list.add(emptyBean);
        addressManagementAdapter.setDatas(list);   //添加

        addressManagementAdapter.notifyDataSetChanged();

        getAddressList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_management;
    }

    /**
     * Reloads when coming back from another activity, such as the page opened by the edit button,
     * so its changes show up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getAddressList();
    }

    public void getAddressList() {
        UserApi userApi = HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost());
        HttpUtils.request(userApi.getHealthAddressList(), AddressManagementActivity.this, new HttpCallBack<HealthAddressInfo>() {
            @Override
            public void onSuccess(HealthAddressInfo healthAddressInfo) {
                // A response with a null list keeps the shown list but still updates both QR
                // codes. With two fetched addresses the list becomes three entries, with the blank
                // one first.
                if (healthAddressInfo != null) {
                    if (healthAddressInfo.getList() != null) {
                        list.clear();
                        HealthAddressInfo.ListBean emptyBean = new HealthAddressInfo.ListBean();
                        list.add(emptyBean);
                        list.addAll(healthAddressInfo.getList());
                        addressManagementAdapter.setDatas(list);
                        addressManagementAdapter.notifyDataSetChanged();
                    }
                    addressManagementAdapter.setQrCode(healthAddressInfo.getQrcode());
                    modifyQrCodeUrl = healthAddressInfo.getQrcode_addresslist();
                }


            }

            // Failures are ignored, so the previous list stays on screen.
            @Override
            public void onError(Throwable ex, int errorCode) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_MENU)) {

            View currentFocus = AddressManagementActivity.this.getCurrentFocus();
            if (currentFocus != null) {
                // The focused view's tag must be a ListBean or null, or this cast throws. The
                // blank entry has no id and so gets default key handling.
                item = (HealthAddressInfo.ListBean) currentFocus.getTag();
                if (item == null || TextUtils.isEmpty(item.getId())) {
                    return super.onKeyDown(keyCode, event);
                }
                deleteHistoryDialog = new DeleteHistoryDialog();
                deleteHistoryDialog.setOnClickListener(onLeftBtnClickListener, onRightBtnClickListener);
                deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_LEFT, "编辑");
                deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_RIGHT, "删除");
                deleteHistoryDialog.show(getSupportFragmentManager(), "deleteHistoryDialog");
                deleteHistoryDialog.setOnDialogFragmentDismissListener(onDialogFragmentDismissListener);
            }
            // MENU is consumed whenever control reaches here, including when nothing has focus and
            // no dialog opens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void deleteAddress(String id) {
        // The request is composed with bindToLifecycle, so its subscription ends with the
        // activity's lifecycle.
        ServiceFactory.getInstance()
                .createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .deleteAddress(id)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(context, "删除成功");
                        // Removes every entry whose id matches, using the iterator's own remove so
                        // the loop avoids a ConcurrentModificationException.
                        Iterator<HealthAddressInfo.ListBean> it = list.iterator();
                        while (it.hasNext()) {
                            HealthAddressInfo.ListBean x = it.next();
                            if (TextUtils.equals(item.getId(), x.getId())) {
                                it.remove();
                            }
                        }
                        addressManagementAdapter.notifyDataSetChanged();
                        deleteHistoryDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable ex, int errorCode) {
                        // On failure the dialog stays open and the local list is unchanged.
                        ToastUtils.show(context, "删除失败");
                    }
                });
    }
}
