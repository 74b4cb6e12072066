/*
 * Starts the JPush SDK and keeps the device's registration ID. It also pushes that ID into
 * NetManager as the "jid" request header, so later requests carry it. Until init or setJpushId
 * runs, getJpushId returns an empty string. setJpushId replaces both the stored ID and the header.
 */
package cn.norrerix.ott.app.manager;

import android.util.Log;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class JPushManager {
    public String jid = "";

    private JPushManager() {
    }

    public static JPushManager getInstance() {
        return JPushManagerHolder.jPushManager;
    }

    public void setJpushId(String jid) {
        this.jid = jid;
        NetManager.getInstance().appendHeader("jid", this.jid);
    }

    public void init() {
        JPushInterface.setDebugMode(AppManager.getInstance().isDebug());
        JPushInterface.init(AppManager.getInstance().getApplication());
        jid = JPushInterface.getRegistrationID(AppManager.getInstance().getApplication());
        NetManager.getInstance().appendHeader("jid", jid);
        Set<String> set = new HashSet<>();
        set.add(AppManager.getInstance().getChannel());
        // The device is tagged with the app channel, and the callback only logs the result code.
        JPushInterface.setTags(AppManager.getInstance().getApplication(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.d("alias", "set tag result is" + i);
            }
        });
    }

    public String getJpushId() {
        return jid;
    }

    private static final class JPushManagerHolder {
        private static final JPushManager jPushManager = new JPushManager();
    }
}
