/*
 * Receives JPush SDK broadcasts and branches on the intent action. A registration id is handed to
 * JPushManager. Custom messages are routed by the text of their EXTRA payload, either to
 * ActionManager screens, to LiveDataBus channels, or to app-internal broadcasts built by
 * processCustomMessage and _sendLocalMsg. Notification, open, rich-push and connection events are
 * only logged. The _context field is set on each onReceive and read later by isSplashActivityTop,
 * so that check works only within a receive call.
 */
package cn.norrerix.ott.app.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.norrerix.ott.app.manager.JPushManager;
import cn.norrerix.ott.app.ui.boot.activity.SplashActivity;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.utils.Lg;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.medical.ui.activity.activity.MedicalInquiryAct;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    public static String TAG = "JPushReceiver";
    /**
     * Replaced on every onReceive, it always holds the context of the latest broadcast, which is
     * what isSplashActivityTop reads.
     */
    public Context _context;

    String msg;
    String headerImage;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        _context = context;
        // printBundle runs for every broadcast before dispatch, so the EXTRA JSON is parsed once
        // just for this log line.
        Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Each action string is compared by calling equals on the literal, so an intent with a
        // null action reaches the final else branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收Registration JPshID: " + regId);
            JPushManager.getInstance().setJpushId(regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.intent.MESSAGE_RECEIVED"));
            Log.d("[JPushReceiver] 接收到的msg", bundle.getString("cn.jpush.android.EXTRA"));
            // The payload is routed by substring checks on the raw JSON text, not by parsing it,
            // so the first branch that matches wins. For example, text containing both
            // "remindUserName" and "payState" opens the pill reminder and is never posted to
            // payState.
            String s = bundle.getString("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(s) && s.contains("remindUserName")) {
                // While SplashActivity is the top activity, nothing is started for this reminder.
                if (!isSplashActivityTop()) {
                    ActionManager.startAction(_context, "", "OPEN_PILL_REMINDER", s);
                }
            } else if (!TextUtils.isEmpty(s) && s.contains("appid") && s.contains("channel_name") && s.contains("token")) {
                // All three keys must be present. Text holding only appid and token falls through
                // to the later branches.
                ActionManager.startAction(context, "", "OPEN_VIDEO_CHAT_VIEW_WAIT", s);
            } else if (!TextUtils.isEmpty(s) && s.contains("rtcState") && s.contains("channelName")) {
                LiveDataBus.get().with("rtcState").postValue(s);
            } else if (!TextUtils.isEmpty(s) && s.contains("order_code") && s.contains("message_head_pic")) {
                // If MedicalInquiryAct is on top, the method returns, and no dialog or other
                // handling follows for this message.
                if (isForeground(context, MedicalInquiryAct.class.getName())) {
                    return;
                }
                ActionManager.startAction(context, "OPEN_INQUIRY_ALTER_DIALOG", s);
            } else if (!TextUtils.isEmpty(s) && s.contains("payState")) {
                LiveDataBus.get().with("payState").postValue(s);
            } else {
                // This is reached when none of the key sets match, including when EXTRA is null or
                // empty.
                processCustomMessage(context, bundle);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            // getInt returns 0 when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Reads _context, so it works only after onReceive has set that field. An empty
     * task list counts as SplashActivity not being on top.
     */
    private boolean isSplashActivityTop() {
        ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) yields at most the single most recent task. On newer Android versions
        // it lists only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list == null || list.isEmpty()) {
            return false;
        }
        return list.get(0).topActivity.getClassName().equals(SplashActivity.class.getName());
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The ID and CONNECTION_CHANGE extras are read with their typed getters, because
            // Bundle.getString returns null for a non-String value.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the JSON becomes its own line. Nested objects are
                    // printed through optString as their JSON text.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure only logs an error, and the loop goes on printing the
                    // remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * The four checks are independent, so one message can raise several broadcasts. For example, a
     * title of "pay" with a non-null MESSAGE sends REPLAYPAY_SUCCESS, then USER_BIND, then
     * NOTICE_DISPLAY. The title comparison ignores case.
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        // 登录消息
        if (bundle.getString("cn.jpush.android.TITLE") != null
                && "login".equalsIgnoreCase(bundle.getString("cn.jpush.android.TITLE"))) {
            _sendLocalMsg(context, "USER_BIND", bundle.getString("cn.jpush.android.EXTRA"), false);
        }
        // 支付消息
        if (bundle.getString("cn.jpush.android.TITLE") != null
                && "pay".equalsIgnoreCase(bundle.getString("cn.jpush.android.TITLE"))) {
            _sendLocalMsg(context, "REPLAYPAY_SUCCESS", bundle.getString("cn.jpush.android.EXTRA"), false);
        }

        // 解析到新消息
        if (bundle.getString("cn.jpush.android.MESSAGE") != null) {
            _sendLocalMsg(context, "USER_BIND", bundle.getString("cn.jpush.android.EXTRA"), false);
        }

        // 解析到新消息
        if (bundle.getString("cn.jpush.android.MESSAGE") != null) {
            _sendLocalMsg(context, "NOTICE_DISPLAY", bundle.getString("cn.jpush.android.EXTRA"), true);
        }
    }

    /**
     * The action is set to msgFilter, and setPackage limits delivery to receivers inside this app.
     * The payload travels under the "msgParam" key. A sticky send keeps the last intent, so a
     * receiver registered later still gets it.
     */
    private void _sendLocalMsg(Context context, String msgFilter, String data, boolean isSticky) {
        Lg.i(TAG, "_sendLocalMsg::msgFilter=" + msgFilter + " | text::" + data);
        Intent mIntent = new Intent();
        mIntent.setAction(msgFilter);
        mIntent.setPackage(context.getPackageName());
        mIntent.putExtra("msgParam", data);
        if (isSticky) {
            context.sendStickyBroadcast(mIntent);
        } else {
            context.sendBroadcast(mIntent);
        }
    }

    /**
     * 判读Activity顶部是否为指定Activity
     *
     * @param context   上下文
     * @param className 类名
     */
    public static boolean isForeground(Context context, String className) {
        // Returns false for a null context or an empty className, without querying
        // ActivityManager.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // Compares the fully qualified class name of the top activity, such as the value of
            // MedicalInquiryAct.class.getName(), so a bare simple name never matches.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
