/*
 * Forwards each resource-update message from the DDS agent to one callback as its integer type
 * plus the raw text. The callback field doubles as the subscription flag: a non-null callback
 * means subscribed. So register subscribes only on its first call and later calls just swap the
 * callback, and unRegister unsubscribes only while a callback is set.
 */
package cn.norrerix.ott.speech.observer;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dsk.duiwidget.CommandObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅 DDS 的资源更新消息（{"type": 更新状态, ...}），每条回调一次 onUpdate。
 * register 可重复调用，只订阅一次。
 */
public class DuiUpdateObserver implements CommandObserver {

    private static final String UPDATE = "sys.resource.updated";

    private UpdateCallback callback;

    public interface UpdateCallback {
        /**
         * @param type   更新状态（消息里的 type，缺省 0）
         * @param result 消息原文
         */
        void onUpdate(int type, String result);
    }

    public void register(UpdateCallback callback) {
        // Read before the assignment: the old callback, not the new one, tells whether a
        // subscription already exists.
        boolean subscribed = this.callback != null;
        this.callback = callback;
        if (!subscribed) {
            DDS.getInstance().getAgent().subscribe(new String[]{UPDATE}, this);
        }
    }

    public void unRegister() {
        if (callback != null) {
            DDS.getInstance().getAgent().unSubscribe(this);
            callback = null;
        }
    }

    @Override
    public void onCall(String key, String data) {
        UpdateCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        int type = 0;
        try {
            // optInt gives 0 when type is absent or not a number, e.g. {"type":"x"} reports 0 just
            // like a payload with no type.
            type = new JSONObject(data).optInt("type");
        } catch (JSONException e) {
            // 不是 JSON 时按 0 回调原文
        }
        // The data goes out unchanged, so the callback can read any field beyond type itself.
        callback.onUpdate(type, data);
    }
}
