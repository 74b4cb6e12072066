/*
 * Fetches the family members and call records from the user API and shows them in two TV lists.
 * Clicking a member either shows a QR code or starts a video call. getData runs from initData,
 * stores the response in mFamilyMemberList and builds one adapter per list. The member click
 * handler reads that stored response back by position, so click positions line up with the member
 * adapter's data. Starting a call chains two requests, an RTC token request and then a status
 * update, and opens the video chat action only after both succeed.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.FamilyMemberList;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dialog.QrCodeFamilyMemberDialog;
import cn.norrerix.ott.app.ui.dialog.ShareWxDialog;
import cn.norrerix.ott.app.ui.user.adapter.FamilyVideoCallListAdapter;
import cn.norrerix.ott.app.ui.user.adapter.FamilyVideoMemberListAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.rtc.bean.TokenBean;
import cn.norrerix.ott.rtc.net.RtcApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

@Route(path = "/main/family-video-listneed_login")
public class FamilyVideoListActivity extends AbsBundleActivity {
    private TextView tv_manage_family_member;
    private FamilyVideoMemberListAdapter familyVideoMemberListAdapter;
    private TvRecyclerView recv_family_list;
    private TvRecyclerView recv_video_list;
    /**
     * Holds this activity so the anonymous callbacks below can reach it, since inside them "this"
     * is the callback; it is also cast to FragmentActivity to show dialogs.
     */
    private Context context;
    /**
     * Last successful member-list response; onItemClick indexes its member list by position, which
     * matches the list handed to the member adapter in the same callback.
     */
    private FamilyMemberList mFamilyMemberList;
    private FamilyVideoCallListAdapter familyVideoCallListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_family_video_list_layout;
    }

    @Override
    protected void initView() {
        context=this;
        tv_manage_family_member = findViewById(R.id.tv_manage_family_member);
        recv_family_list=findViewById(R.id.recv_family_list);
        recv_video_list=findViewById(R.id.recv_video_list);


    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        tv_manage_family_member.setOnClickListener(v -> {
            ActionManager.startAction(context,"OPEN_MEM_MANAGER");
        });

        recv_family_list.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                FamilyMemberList.MemberBean item = mFamilyMemberList.member.get(position);
                // Only states 0 and 1 are handled: 0 shows the member's QR code and 1 starts a
                // call, while any other state makes the click do nothing.
                switch (item.state){
                    case 0:
                        // A null or empty QR address stops here with a toast, before any dialog is
                        // built.
                        if (TextUtils.isEmpty(item.qrcode)) {
                            ToastUtils.show(context, "二维码地址为空");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("scan_code_url",item.qrcode);
                        // TV devices get the QR code dialog and other devices get the share
                        // dialog; both read the address under the same "scan_code_url" key.
                        if(AndroidUtils.isRunningTV(context)){
                            QrCodeFamilyMemberDialog dialog=new QrCodeFamilyMemberDialog();
                            dialog.setArguments(bundle);
                            dialog.show(((FragmentActivity)context).getSupportFragmentManager(),"QrCode");
                        }else {
                            ShareWxDialog dialog=new ShareWxDialog();
                            dialog.setArguments(bundle);
                            dialog.show(((FragmentActivity)context).getSupportFragmentManager(),"shareWxDialog");
                        }

                        break;
                    case 1:
                        startVideoCall(item.uid);
                        break;
                }
            }
        });

    }


    /**
     * Requests an RTC token for the given uid, then branches on the token's state; the user only
     * sees a toast when the token request fails or the callee is busy.
     */
    private void startVideoCall(String uid){
        HttpUtils.request(HttpUtils.getApi(RtcApi.class, NetManager.getHost().getUserApiHost())
                .getRtcToken(uid,"1"),this,new HttpCallBack<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                // State 1 shows the busy toast and state 0 continues the call; any other state
                // value ends here silently.
                if (tokenBean.state==1){
                    ToastUtils.show(context,"对方正在忙碌中，请稍后再拨");
                }else if (tokenBean.state==0){
                    // Reports status "4" for the returned uid and channel before opening the chat;
                    // if this report fails, the activity finishes instead of opening the chat.
                    HttpUtils.request(HttpUtils.getApi(RtcApi.class, NetManager.getHost().getUserApiHost())
                            .updateVideoCallStatus(tokenBean.uid,tokenBean.channel_name,"4"),FamilyVideoListActivity.this,new HttpCallBack<Object>() {
                        @Override
                        public void onSuccess(Object bean) {
                            // The whole token is serialized to JSON and passed as the action
                            // argument, so the chat screen receives the uid, the channel name and
                            // the other token fields together.
                            ActionManager.startAction(context, "2", "OPEN_VIDEO_CHAT_VIEW", JSON.toJSONString(tokenBean));
                        }

                        @Override
                        public void onError(Throwable e, int code) {
                            finish();
                        }
                    });
                }
            }

            // A failed token request tells the user the call could not be started.
            @Override
            public void onError(Throwable e, int code) {
                ToastUtils.show(context, "呼叫失败，请稍后重试");
            }
        });
    }


    /**
     * Loads members and call records in one request; on success it fills both lists, and on error
     * both lists stay as they were.
     */
    private void getData(){
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost())
                        .getMemberVideoList(),this,new HttpCallBack<FamilyMemberList>() {


                    @Override
                    public void onSuccess(FamilyMemberList familyMemberList) {
                        mFamilyMemberList=familyMemberList;
                        // Fresh adapters are created on every successful response, replacing any
                        // earlier ones.
                        familyVideoMemberListAdapter=new FamilyVideoMemberListAdapter(context);
                        familyVideoMemberListAdapter.setDatas(familyMemberList.member);
                        recv_family_list.setAdapter(familyVideoMemberListAdapter);
                        familyVideoCallListAdapter=new FamilyVideoCallListAdapter(context);
                        // The record list feeds the second list, separate from the member list
                        // used for clicks.
                        familyVideoCallListAdapter.setDatas(familyMemberList.record);
                        recv_video_list.setAdapter(familyVideoCallListAdapter);

                    }

                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });
    }

}
