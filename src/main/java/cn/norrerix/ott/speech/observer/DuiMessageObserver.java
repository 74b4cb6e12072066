/*
 * Bridges the DDS agent to the speech panel. register stores the callback and the shared message
 * list, then subscribes to the two text topics and the four avatar state topics. The agent calls
 * onCall per message: a text topic is parsed, appended to the list as input or output and reported
 * by onMessage, while every other topic reaches onState as its key. unRegister unsubscribes and
 * clears the callback, after which onCall returns without doing anything.
 */
package cn.norrerix.ott.speech.observer;

import android.text.TextUtils;

import cn.norrerix.ott.speech.bean.MessageBean;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dsk.duiwidget.CommandObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * 订阅 DDS 的对话消息：识别出的用户输入和播报文字（{"text": ...}）按顺序加进对话列表并回调 onMessage；
 * 对话状态（avatar.*）回调 onState，参数即状态名。
 */
public class DuiMessageObserver implements CommandObserver {

    private static final String INPUT_TEXT = "context.input.text";
    private static final String OUTPUT_TEXT = "context.output.text";
    /**
     * The four avatar topics are never parsed; onCall hands their key straight to onState.
     */
    private static final String[] TOPICS = {INPUT_TEXT, OUTPUT_TEXT,
            "avatar.silence", "avatar.listening", "avatar.understanding", "avatar.speaking"};

    private MessageCallback callback;
    private LinkedList<MessageBean> messageList;

    public interface MessageCallback {
        /**
         * @param key     消息名（context.input.text / context.output.text）
         * @param message 消息里的文字
         */
        void onMessage(String key, String message);

        /**
         * @param state 对话状态，如 avatar.listening、avatar.silence
         */
        void onState(String state);
    }

    /**
     * @param messageList 对话列表，新消息追加在末尾
     */
    public void register(MessageCallback callback, LinkedList<MessageBean> messageList) {
        this.callback = callback;
        this.messageList = messageList;
        // Subscribing only after both fields are set means a message that arrives at once already
        // finds the callback and the list.
        DDS.getInstance().getAgent().subscribe(TOPICS, this);
    }

    public void unRegister() {
        DDS.getInstance().getAgent().unSubscribe(this);
        // messageList is kept; clearing callback is enough, since onCall checks only callback.
        callback = null;
    }

    @Override
    public void onCall(String key, String data) {
        // Copied to a local so the null check and the calls below use the same callback even if
        // unRegister clears the field meanwhile.
        MessageCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        if (INPUT_TEXT.equals(key) || OUTPUT_TEXT.equals(key)) {
            String text;
            try {
                // optString gives "" when text is missing, so a payload without it is dropped by
                // the empty check; a payload that is not JSON is dropped by the catch.
                text = new JSONObject(data).optString("text");
            } catch (JSONException e) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Appended before the callback runs, so the callback already sees the new entry at the
            // end of the list.
            messageList.add(new MessageBean(text,
                    INPUT_TEXT.equals(key) ? MessageBean.TYPE_INPUT : MessageBean.TYPE_OUTPUT));
            callback.onMessage(key, text);
        } else {
            callback.onState(key);
        }
    }
}
