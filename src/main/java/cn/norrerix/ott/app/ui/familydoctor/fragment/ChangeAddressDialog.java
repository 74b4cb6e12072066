/*
 * Shows the selectable addresses in a one-column list inside a dialog, with a QR image under it,
 * and reports the chosen entry to the caller. initView builds the list and its adapter, and
 * initData then fetches the address list over UserApi and fills that adapter. The success callback
 * uses the adapter created in initView, so initView must have run before the response arrives. A
 * tap on an item goes from the adapter to onItemListener, then to the caller's mOnItemListener,
 * and then closes the dialog.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.familydoctor.adapter.ChangeAddressAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class ChangeAddressDialog extends AbsDialogFragment {

    private RecyclerView recyclerView;
    private ChangeAddressAdapter changeAddressAdapter;
    private ImageView iv_code;

    @Override
    protected int getLayoutId() {
        return R.layout.family_doctor_change_address_dialog;
    }

    @Override
    protected void initView() {
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid lay items out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets dp_10 of space below and to its right and none above or to its
                // left.
                outRect.bottom = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_10);
                outRect.right = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_10);
            }
        });
        changeAddressAdapter = new ChangeAddressAdapter(getActivity());
        // onItemListener is a field initializer, so it already holds a value when initView runs.
        changeAddressAdapter.setOnItemListener(onItemListener);
        recyclerView.setAdapter(changeAddressAdapter);
        // Gives input focus to the list as soon as the view is built.
        recyclerView.requestFocus();
        iv_code = getRootView().findViewById(R.id.iv_code);
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getHealthAddressList(),
                this,
                new HttpCallBack<HealthAddressInfo>() {
                    @Override
                    public void onSuccess(HealthAddressInfo healthAddressInfo) {
                        // A null response changes nothing; a null list leaves the adapter
                        // unchanged but still loads the QR image.
                        if(healthAddressInfo != null){
                            if(healthAddressInfo.getList() != null){
                                changeAddressAdapter.setDatas(healthAddressInfo.getList());
                                changeAddressAdapter.notifyDataSetChanged();
                            }
                            ImageUtils.loadImage(getActivity(),iv_code,healthAddressInfo.getQrcode_addresslist());
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        // The failure toast is shown only while the dialog still has an activity
                        // to show it in.
                        if(getActivity() != null){
                            Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The callback that callers register with setOnItemListener to receive the chosen address.
     */
    public interface OnItemListener{
        void onItemClick(HealthAddressInfo.ListBean listBean);
    }

    /**
     * Forwards the tapped entry when a listener is set, then dismisses the dialog in both cases.
     */
    ChangeAddressAdapter.OnItemListener onItemListener = new ChangeAddressAdapter.OnItemListener() {
        @Override
        public void onItemClick(HealthAddressInfo.ListBean listBean) {
            if(mOnItemListener != null){
                mOnItemListener.onItemClick(listBean);
            }
            dismiss();
        }
    };

    /**
     * Stays null until setOnItemListener is called, and then taps only dismiss the dialog.
     */
    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener onItemListener){
        this.mOnItemListener = onItemListener;
    }
}
