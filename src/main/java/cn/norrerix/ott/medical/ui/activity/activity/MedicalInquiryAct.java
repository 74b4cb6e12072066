/*
 * Runs a TV consultation chat screen over a WebSocket. initData opens the socket; onOpen sends a
 * JSON handshake built from id_2, dialog_id and params, then starts a 30-second heartbeat that
 * pings while isConected is true and reconnects otherwise. Each text frame is parsed on the main
 * thread into an InquiryEntity that fills the doctor and patient panels, the QR code and the chat
 * list, replacing the list on the first frame and appending afterwards. createQRCode copies the
 * order code into id_2 so later handshakes carry it, and onDestroy sets pageDestroyed and stops
 * the socket, timers and delayed scrolls.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.manager.WebSocketManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.Lg;
import cn.norrerix.ott.lib.utils.TimeUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.InquiryEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jwkj.libzxing.QRCodeManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 在线问诊沟通页面
 */
@Route(path = "/medical/inquiry-interationneed_login")
public class MedicalInquiryAct extends AbsBundleActivity {

    @BindView(R2.id.recv_interaction)  TvRecyclerView recvInteraction;

    @BindView(R2.id.iv_doctor) ImageView ivDocker;
    @BindView(R2.id.tv_doctor) TextView tvDoctor;
    @BindView(R2.id.iv_user) ImageView ivUser;
    @BindView(R2.id.tv_user) TextView tvUser;
    @BindView(R2.id.iv_code) ImageView ivCode;
    @BindView(R2.id.tv_doctor_info) TextView tvDoctorInfo;
    @BindView(R2.id.tv_user_info) TextView tvUserInfo;

    /**
     * Voice hint panel, its countdown label and the voice icon; initView hides the panel and icon
     * for the "leiniao" channel and otherwise shows the panel for five seconds.
     */
    @BindView(R2.id.rl_check_voice) View checkVoice;
    @BindView(R2.id.tv_time) TextView tv_time;
    @BindView(R2.id.iv_voice_input) View voiceImage;

    /**
     * Created only in the non-matching channel branch of initView, so it stays null otherwise and
     * onDestroy checks for null before cancelling.
     */
    private CountDownTimer countDownTimer;

    private WebSocket webSocket;

    /**
     * True until the first text frame is handled; paraseMessage replaces the list on that frame
     * and appends on every later one, including frames after a reconnect, since nothing sets it
     * back to true.
     */
    private boolean isFirst = true;

    /**
     * Set true by startHeart after a handshake and false by onClosing, onClosed and onFailure;
     * each heartbeat tick reads it to choose between ping and reconnect.
     */
    private boolean isConected = false;

    /**
     * Id of the last list item, captured just before a reconnect and sent in the next handshake;
     * cleared once a later frame is appended.
     */
    private String dialog_id = "";

    private InteractionAdapter adapter;

    /**
     * Heartbeat interval. Besides driving pings, a non-null value tells onFailure that a handshake
     * already succeeded, so the page stays open and the next tick reconnects.
     */
    private Subscription subscription;

    /**
     * Set in onDestroy and checked by work posted to the main thread that can run after the page
     * is gone.
     */
    private boolean pageDestroyed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_inquiry_alt;
    }

    @Override
    protected void initView() {
        adapter = new InteractionAdapter(this);
        recvInteraction.setAdapter(adapter);

        if ("leiniao".equals(AppManager.getChannel())) {
            voiceImage.setVisibility(View.GONE);
            checkVoice.setVisibility(View.GONE);
        } else {
            checkVoice.setVisibility(View.VISIBLE);

            // Five seconds in total, ticking each second; onTick shows whole seconds left by
            // integer division, e.g. 3999 ms gives "3s", and onFinish hides the panel.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    tv_time.setText(l / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    checkVoice.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void initData() {
        startWebSocket();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 建立ws socket的网络通道
     */
    private void startWebSocket() {
        // Closing the previous socket with normal closure code 1000 first keeps only one
        // connection feeding the shared listener.
        if (null != webSocket) {
            webSocket.close(1000, "pageClose");
        }
        webSocket = WebSocketManager.getInstance().startWebSocket(
                NetManager.getHost().getWsInquiryHost(), webSocketListener);
    }

    /**
     * 开启心跳
     */
    public void startHeart() {
        // onOpen posts this call to the main thread, so it can arrive after onDestroy; without
        // this check a new timer would outlive the page.
        if (pageDestroyed) return;
        isConected = true;
        //启动Rxjava定时器
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // The first tick comes 30 seconds after subscribing, then one every 30 seconds; ticks are
        // delivered on the main thread, where the socket fields are also changed.
        subscription = Observable.interval(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (null != webSocket && isConected) {
                            webSocket.send("ping");
                            Lg.e("ping", "ping");
                        } else {
                            // Remembers the newest item id, e.g. last id 57 becomes "57", so the
                            // next handshake sends it as dialog_id.
                            if (null != adapter && adapter.getItemCount() > 0)
                                dialog_id = adapter.getItem(adapter.getItemCount() - 1).getId() + "";
                            Lg.e("reconect", "reconect");
                            // Opens a new socket; isConected stays false until its onOpen runs
                            // startHeart again, so each tick until then retries.
                            startWebSocket();
                        }
                    }
                });
    }

    /**
     * Shared by every socket startWebSocket opens. OkHttp calls it off the main thread, which is
     * why work touching views, the timer or isFirst is posted with runOnUiThread.
     */
    protected WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Map<String, String> sendMessage = new HashMap<>();
            sendMessage.put("type", "tv");
            sendMessage.put("order_code", id_2);

            // With no order code yet the action is "init"; once createQRCode has stored one in
            // id_2, a reconnect sends that code with an empty action.
            if (TextUtils.isEmpty(id_2)) {
                sendMessage.put("action", "init");
            } else {
                sendMessage.put("action", "");
            }
            sendMessage.put("dialog_id", dialog_id);
            sendMessage.put("uid", AccountManager.getCurrentUid() + "");

            // Only keys present in params are copied, so a params object without doctor_id omits
            // that key, while empty params sends both ids as empty strings.
            if (!TextUtils.isEmpty(params)) {
                JSONObject json = JSON.parseObject(params);
                if (json.containsKey("doctor_id"))
                    sendMessage.put("doctor_id", json.getString("doctor_id"));

                if (json.containsKey("patient_id"))
                    sendMessage.put("patient_id", json.getString("patient_id"));
            } else {
                sendMessage.put("doctor_id", "");
                sendMessage.put("patient_id", "");
            }

            String sendJson = JSON.toJSONString(sendMessage);
            Lg.e("sendJson", sendJson);
            webSocket.send(sendJson);

            // 开启心跳包
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startHeart();
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // isFirst is read and cleared on the main thread in posting order, so only the first
            // frame takes the replace path.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    paraseMessage(text, isFirst);
                    isFirst = false;
                }
            });
        }

        // Binary frames are ignored; only text frames are handled.
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {

        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            isConected = false;
            Lg.e("closing", "closing");
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            isConected = false;
            Lg.e("onClosed", "onClosed");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            isConected = false;
            Lg.e("onFailure", "onFailure");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the page only when no heartbeat exists, meaning the first connection
                    // never opened; after that, failures are left to the heartbeat's reconnect.
                    // Nothing happens once the page is destroyed.
                    if (pageDestroyed || null != subscription) return;
                    ToastUtils.show(MedicalInquiryAct.this, "获取问诊信息失败~");
                    finish();
                }
            });
        }
    };

    /**
     * 解析返回数据
     */
    private void paraseMessage(String result, boolean isFirst) {
        Lg.e("text", result);
        // Empty or unparsable frames end the page with a failure toast.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show(this, "获取问诊信息失败~");
            finish();
            return;
        }
        InquiryEntity bean = JSON.parseObject(result, InquiryEntity.class);
        if (null == bean) {
            ToastUtils.show(this, "获取问诊信息失败~");
            finish();
            return;
        }
        // 设置医生信息
        List<InquiryEntity.DataBean.DoctorBean> doctor = bean.getData().getDoctor();
        // Only the first doctor in the list is shown; the info reads hospital, a line break, then
        // department and work_name separated by three spaces.
        if (null != doctor && doctor.size() > 0) {
            ImageUtils.loadCircleImage(this, ivDocker, doctor.get(0).getDoctor_head_pic());
            tvDoctor.setText(doctor.get(0).getDoctor_name());
            tvDoctorInfo.setText(doctor.get(0).getHospital() + "\n"
                    + doctor.get(0).getDepartment() + "   " + doctor.get(0).getWork_name());
        }
        // 设置患者信息
        InquiryEntity.DataBean.PatientBean patientBean = bean.getData().getPatient();
        if (null != patientBean) {
            ImageUtils.loadCircleImage(this, ivUser, patientBean.getPatient_head_pic());
            tvUserInfo.setText(patientBean.getSex() + "   " + patientBean.getAge()
                    + "\n" + patientBean.getPatient_history());
            tvUser.setText(patientBean.getPatient_name());
        }
        // 设置二维码
        createQRCode(bean.getData().getHelper_url(), bean.getData().getClient_socket_id(), bean.getData().getOrder_info().getOrder_code());
        // The first frame replaces the whole list; the scroll to the last item runs 1.5 seconds
        // later on the shared handler, which onDestroy clears.
        if (isFirst) {
            adapter.setDatas(bean.getData().getDialogue());
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                AppManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recvInteraction.setSelectionWithSmooth(adapter.getItemCount() - 1);
                    }
                }, 1500);
            }
        } else {
            // dialog_id is needed only for the next handshake, so it is cleared once frames are
            // appended again.
            if (!TextUtils.isEmpty(dialog_id)) dialog_id = "";
            List<InquiryEntity.DataBean.DialogueBean> dialogueBeans = bean.getData().getDialogue();
            if (null != dialogueBeans && dialogueBeans.size() > 0) {
                // position is the batch size, so position - 1 is the newest item of this batch; a
                // text item scrolls at once, while an image item scrolls after 1.5 seconds and not
                // at all if the page is finishing.
                int position = dialogueBeans.size();
                adapter.appendDatas(bean.getData().getDialogue());
                adapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(dialogueBeans.get(position - 1).getContent().getImages())) {
                    if (adapter.getItemCount() > 0)
                        recvInteraction.setSelectionWithSmooth(adapter.getItemCount() - 1);
                } else {
                    AppManager.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            recvInteraction.setSelectionWithSmooth(adapter.getItemCount() - 1);
                        }
                    }, 1500);
                }
            }
        }
    }

    /**
     * Order code of the last QR code drawn; empty until the first one.
     */
    private String tempOrderCode = "";

    private void createQRCode(String ip, int client_socket_id, String order_code) {
        // The same order code as last time returns early, so repeated frames for one order neither
        // rebuild the bitmap nor touch id_2.
        if (!TextUtils.isEmpty(tempOrderCode) && tempOrderCode.equals(order_code)) return;
        tempOrderCode = order_code;

        // Stores the order code in id_2 so every later handshake in onOpen sends it with an empty
        // action instead of "init".
        id_2 = order_code;
        // 组装二维码内容
        Map<String, String> sendMessage = new HashMap<>();
        sendMessage.put("uid", AccountManager.getCurrentUid() + "");
        // jid is read from the shared request headers; the cast expects a String value there.
        sendMessage.put("jid", (String) NetManager.getInstance().getRequestHeader().get("jid"));
        sendMessage.put("client_socket_id", client_socket_id + "");
        sendMessage.put("order_code", order_code);

        // Same doctor_id and patient_id rule as the handshake in onOpen.
        if (!TextUtils.isEmpty(params)) {
            JSONObject json = JSON.parseObject(params);
            if (json.containsKey("doctor_id"))
                sendMessage.put("doctor_id", json.getString("doctor_id"));

            if (json.containsKey("patient_id"))
                sendMessage.put("patient_id", json.getString("patient_id"));
        } else {
            sendMessage.put("doctor_id", "");
            sendMessage.put("patient_id", "");
        }

        String sendJson = JSON.toJSONString(sendMessage);

        // The payload JSON passes through generateInteractionCipher and is appended as the k query
        // parameter to the helper URL from the frame; the bitmap is square, dp_500 pixels per
        // side.
        Bitmap mBitmap = QRCodeManager.getInstance().createQRCode(ip + "?k=" + generateInteractionCipher(sendJson), getResources().getDimensionPixelSize(R.dimen.dp_500), getResources().getDimensionPixelSize(R.dimen.dp_500));
        ivCode.setImageBitmap(mBitmap);
    }

    /**
     * Base64编码后在第4位插入一个随机数字
     */
    public static String generateInteractionCipher(String text) {
        // Base64.DEFAULT wraps long lines and ends the output with a newline. Example: "abc"
        // encodes to "YWJj" plus a newline, and with random digit 7 the result is "YWJj7" plus a
        // newline. Any non-empty text encodes to at least four characters, which insert(4, ...)
        // needs.
        String base64String = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        Random random = new Random();
        int randomInt = random.nextInt(10);
        StringBuilder builder = new StringBuilder(base64String);
        return builder.insert(4, randomInt).toString();
    }


    /**
     * 问诊对话列表 Adapter
     */
    public class InteractionAdapter extends CommonRecyclerViewAdapter<InquiryEntity.DataBean.DialogueBean> {

        /**
         * Formatted timestamps already labelled; kept across setDatas and appendDatas and never
         * cleared, so a second seen once never gets a label again.
         */
        private HashSet<String> times = new HashSet<>();

        public InteractionAdapter(Context context) {
            super(context);
        }

        @Override
        public void setDatas(List<InquiryEntity.DataBean.DialogueBean> datas) {
            removeRepetitionTime(datas);
            super.setDatas(datas);
        }

        @Override
        public void appendDatas(List<InquiryEntity.DataBean.DialogueBean> datas) {
            removeRepetitionTime(datas);
            super.appendDatas(datas);
        }

        /**
         * Converts each item's time from seconds to milliseconds and formats it; only the first
         * item with a given formatted second gets setFormatedTime, e.g. two messages sent in the
         * same second show one time label. Items are changed in place before they reach the base
         * adapter.
         */
        private void removeRepetitionTime(List<InquiryEntity.DataBean.DialogueBean> datas) {
            for (int i = 0; i < datas.size(); i++) {
                String beanTime = TimeUtils.format_yyyymmddhhmmss(datas.get(i).getContent().getTime() * 1000L);
                if (!times.contains(beanTime))
                    datas.get(i).getContent().setFormatedTime(beanTime);
                times.add(beanTime);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // viewType 1 uses the left layout; every other value uses the right one.
            if (viewType == 1)
                return R.layout.medical_interfaction_left_hlt;
            else
                return R.layout.medical_interfaction_right_hlt;
        }

        @Override
        public int getItemViewType(int position) {
            // place is parsed as an int; a non-numeric value throws NumberFormatException.
            return Integer.valueOf(getItem(position).getPlace());
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder helper, InquiryEntity.DataBean.DialogueBean item, int position) {
            // 设置时间
            TextView tvTime = (TextView) helper.getHolder().getView(R.id.tv_time);
            // An empty formatted time means an earlier item already holds the label for that
            // second, so the label is hidden.
            if (!TextUtils.isEmpty(item.getContent().getFormatedTime())) {
                tvTime.setText(item.getContent().getFormatedTime());
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
            // 设置文本内容
            TextView tvContent = (TextView) helper.getHolder().getView(R.id.tv_content);
            final ImageView ivImage = (ImageView) helper.getHolder().getView(R.id.iv_image);
            ImageUtils.loadImage(MedicalInquiryAct.this, (ImageView) helper.getHolder().getView(R.id.iv_head_pic), item.getImage());
            // Items with an images value show only the image; others show only text. Both
            // visibilities are set on each bind because holders are recycled.
            if (TextUtils.isEmpty(item.getContent().getImages())) {
                tvContent.setText(item.getContent().getText());
                tvContent.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
            } else {
                ImageUtils.loadFitWidth(mContext, ivImage, item.getContent().getImages());
                tvContent.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set right after the base teardown so main-thread work that runs later returns early.
        pageDestroyed = true;
        if (null != webSocket) webSocket.close(1000, "pageClose");
        if (null != countDownTimer) countDownTimer.cancel();
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Clears every pending callback on the app-wide handler, including the delayed scrolls
        // posted by paraseMessage, not only this page's.
        AppManager.getHandler().removeCallbacksAndMessages(null);
    }
}
