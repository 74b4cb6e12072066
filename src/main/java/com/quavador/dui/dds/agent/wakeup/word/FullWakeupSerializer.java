/*
 * Serializes wakeup words into JSON objects whose fields are chosen by chained with* calls after
 * create, and each chosen field is mandatory. Two feature switches, read once when the instance is
 * built, add threshold2 and dcheck. toJson checks fields in a fixed order and throws
 * IllegalArgumentException on the first empty one; this is not caught here, so it also escapes
 * toJsonArray. A JSONException is instead logged and becomes null, which toJsonArray skips.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.dds.FeatureConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：唤醒词配置与组装，完整,配置项目越多越要放在前面
 */

class FullWakeupSerializer implements WakeupSerializer {
    /**
     * Field switches start off, are turned on only by the matching with* method and are never
     * turned off again.
     */
    private boolean includeName = false;
    private boolean includePinyin = false;
    private boolean includeThreshold = false;
    private boolean includeGreeting = false;
    private boolean includeAction = false;
    private boolean highVolumeCheck = false;
    private boolean dCheckEnabled = false;

    private String label;

    private FullWakeupSerializer(String label) {
        this.label = label;
        // The switches are read only here, so a later FeatureConfig change does not affect an
        // instance that already exists.
        highVolumeCheck = FeatureConfig.getInstance().isEnabled("HIGH_VOLUME_CHECK");
        dCheckEnabled = FeatureConfig.getInstance().isEnabled("D_CHECK");
    }

    protected static FullWakeupSerializer create(String label) {
        return new FullWakeupSerializer(label);
    }

    protected FullWakeupSerializer withName() {
        includeName = true;
        return this;
    }

    protected FullWakeupSerializer withPinyin() {
        includePinyin = true;
        return this;
    }

    protected FullWakeupSerializer withThreshold() {
        includeThreshold = true;
        return this;
    }
    protected FullWakeupSerializer withGreeting() {
        includeGreeting = true;
        return this;
    }
    protected FullWakeupSerializer withAction() {
        includeAction= true;
        return this;
    }

    @Override public JSONObject toJson(WakeupWord wakeupWord) {
        try {
            JSONObject result = new JSONObject();
            if (includeName) {
                // TextUtils.isEmpty treats null and "" alike, so both throw. The message uses
                // label, for example "WakeupWordIntent words is null".
                if (TextUtils.isEmpty(wakeupWord.name)) {
                    throw new IllegalArgumentException(label + " words is null");
                }
                result.put("name", wakeupWord.name);
            }
            if (includePinyin) {
                if (TextUtils.isEmpty(wakeupWord.pinyin)) {
                    throw new IllegalArgumentException(label + " pinyin is null");
                }
                result.put("pinyin", wakeupWord.pinyin);
            }
             if (includeThreshold) {
                if (TextUtils.isEmpty(wakeupWord.threshold)) {
                    throw new IllegalArgumentException(label + " threshold is null");
                }
                // threshold2 is written only inside the threshold branch. With HIGH_VOLUME_CHECK
                // on, threshold "0.3" and an empty threshold2 give threshold2 "0.3". With the
                // switch off, no threshold2 key appears.
                result.put("threshold", wakeupWord.threshold);
                 //判断唤醒分阈值，若未设置，默认使用前一个
                 if(highVolumeCheck){
                     // Falls back to threshold without changing the word itself.
                     result.put("threshold2", TextUtils.isEmpty(wakeupWord.threshold2)
                             ? wakeupWord.threshold : wakeupWord.threshold2);
                 }
            }
            if (includeAction) {
                if (TextUtils.isEmpty(wakeupWord.action)) {
                    throw new IllegalArgumentException(label + " actions is null");
                }
                result.put("action", wakeupWord.action);
            }
            // Greetings are not required: an empty list still writes "greeting": [].
            if (includeGreeting){
                JSONArray messageArray = new JSONArray();
                for (String item: wakeupWord.greetingList){
                    messageArray.put(item);
                }
                result.put("greeting", messageArray);
            }
            // dcheck stays optional even here: it is written only when D_CHECK is on and the word
            // has a value.
            if(dCheckEnabled && !TextUtils.isEmpty(wakeupWord.dcheck)){
                result.put("dcheck", wakeupWord.dcheck);
            }
            return result;

        } catch (JSONException e) {
            AILog.e("CreateEngine", label + " failed due to JSONException");
            e.printStackTrace();
        }
        // Reached only after a JSONException, and the partly filled object is discarded.
        return null;
    }

    @Override public JSONArray toJsonArray(List<WakeupWord> waekupWords) {
        JSONArray result = new JSONArray();
        // A null list yields an empty array rather than null.
        if (waekupWords != null) {
            for (WakeupWord item : waekupWords) {
                JSONObject jo = toJson(item);
                if (jo != null) {
                    result.put(jo);
                }
            }
        }
        return result;
    }
}
