/*
 * Shows the health members from the user API in a four-column grid, with an empty placeholder
 * entry always in front of the real members. Pressing the Menu key opens an edit/delete dialog for
 * the focused member. The list is fetched again on every onResume and whenever a dialog wired to
 * onDialogFragmentDismissListener is dismissed. The member picked in onKeyDown is kept in item and
 * read later by the delete button and by deleteMember's success handler.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthMemberInfo;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dialog.ScanQrDialog;
import cn.norrerix.ott.app.ui.user.adapter.MemberManagementAdapter;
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

@Route(path = "/main/open-mem-manager")
public class MemberManagementActivity extends AbsBundleActivity {


    private Context context;
    private MemberManagementAdapter memberDetailAdapter;
    private RecyclerView frv;
    DeleteHistoryDialog deleteHistoryDialog;
    /**
     * Member focused at the last Menu press; the delete button and the deletion callback both act
     * on it.
     */
    HealthMemberInfo.ListBean item;
    /**
     * Refreshed from each member-list response; the edit button refuses to open a dialog while it
     * is empty.
     */
    private String modifyQrCodeUrl;
    /**
     * Backing list shared with the adapter; index 0 always holds an empty ListBean added ahead of
     * the fetched members.
     */
    private List<HealthMemberInfo.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_management;
    }

    @Override
    protected void initView() {
        context=this;
        frv=findViewById(R.id.frv);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        frv.setLayoutManager(layoutManager);
        frv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Left and right margins use the dp_15 dimension and top and bottom use twice
                // that; for example, if it resolves to 20 px, the sides get 20 px and top and
                // bottom get 40 px.
                int space = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.bottom = space*2;
                outRect.right = space;
                outRect.top = space*2;
                outRect.left = space;

            }
        });
        memberDetailAdapter=new MemberManagementAdapter(context);
        memberDetailAdapter.setOnDialogFragmentDismissListener(onDialogFragmentDismissListener);
        frv.setAdapter(memberDetailAdapter);

    }

    @Override
    protected void initData() {
        // Shows only the placeholder until the first response arrives.
        list.add(new HealthMemberInfo.ListBean());
        memberDetailAdapter.setDatas(list);
        memberDetailAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initListener() {


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here means that returning from another screen refreshes the grid.
        getMemberList();
    }

    public void getMemberList() {

        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost())
                .getHealthMemberList(),
                this,new HttpCallBack<HealthMemberInfo>() {
                    @Override
                    public void onSuccess(HealthMemberInfo healthMemberInfo) {
                        if (healthMemberInfo!=null){
                            // A null member list keeps the current entries, but both QR addresses
                            // below are still updated.
                            if (healthMemberInfo.getList()!=null){
                                list.clear();
                                // The placeholder is added again first on each refresh so that it
                                // stays at position 0.
                                list.add(new HealthMemberInfo.ListBean());
                                list.addAll(healthMemberInfo.getList());
                                memberDetailAdapter.setDatas(list);
                                memberDetailAdapter.notifyDataSetChanged();
                            }

                            memberDetailAdapter.setQrCode(healthMemberInfo.getQrcode());
                            modifyQrCodeUrl = healthMemberInfo.getQrcode_memberlist();
                        }

                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        ToastUtils.show(context, "获取成员列表失败");
                    }
                }
        );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            View focus = getCurrentFocus();
            if (focus != null) {
                // The focused view's tag is expected to be a ListBean; a missing tag or an empty
                // id falls through to default key handling and opens no dialog.
                item = (HealthMemberInfo.ListBean) focus.getTag();
                if (item == null||TextUtils.isEmpty(item.getId())){
                    return super.onKeyDown(keyCode, event);
                }

                deleteHistoryDialog = new DeleteHistoryDialog();

                deleteHistoryDialog.setOnClickListener(onLeftBtnClickListener, onRightBtnClickListener);
                deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_LEFT,"编辑");
                deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_RIGHT,"删除");
                deleteHistoryDialog.setOnDialogFragmentDismissListener(onDialogFragmentDismissListener);
                deleteHistoryDialog.show(getSupportFragmentManager(), "deleteHistoryDialog");
            }
            // Menu is consumed from here on, including when no view has focus.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set on both the adapter and the delete dialog, so closing either one reloads the member
     * list.
     */
    BaseDialogFragment.OnDialogFragmentDismissListener onDialogFragmentDismissListener = new BaseDialogFragment.OnDialogFragmentDismissListener() {
        @Override
        public void onDismiss() {
          getMemberList();
        }
    };

    View.OnClickListener onLeftBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Edit button: it shows the member-edit QR code, but only once a member-list response
            // has supplied its address.
            if (TextUtils.isEmpty(modifyQrCodeUrl)){
                ToastUtils.show(context,"未获取到二维码地址");
                return;
            }
            // context is this activity, so this check passes and the dialog is shown.
            if (context instanceof FragmentActivity) {
                ScanQrDialog scanQrDialog = new ScanQrDialog();
                Bundle bundle = new Bundle();
                bundle.putString("scan_code_url", modifyQrCodeUrl);
                bundle.putString("scan_title","成员信息管理");
                bundle.putString("scan_operate_tips","微信扫描二维码即可在手机上编辑成员信息");
                scanQrDialog.setArguments(bundle);
                scanQrDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "modifyQrCode");
            }

        }
    };
    View.OnClickListener onRightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Delete button: it acts on the member captured by the last Menu press.
            if (item == null) return;

            deleteMember(item.getId());
        }
    };

    private void deleteMember(String memberId) {


        // Uses the service directly with bindToLifecycle, so the subscription is tied to this
        // activity's lifecycle.
        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .deleteMember(memberId)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(context, "删除成功");
                        // Removes every entry whose id matches item's id, using the iterator so
                        // removal during traversal is allowed.
                        for (Iterator<HealthMemberInfo.ListBean> iterator = list.iterator();iterator.hasNext();) {
                            String id = iterator.next().getId();
                            if (TextUtils.equals(item.getId(),id)){
                                iterator.remove();
                            }
                        }
                        memberDetailAdapter.notifyDataSetChanged();
                        // Closes the dialog; its dismiss listener was set to reload the member
                        // list.
                        deleteHistoryDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        ToastUtils.show(context, "删除失败");
                    }
                });
    }


}
