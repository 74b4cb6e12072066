/*
 * Serializes a word for the minor wakeup update, where every field is optional. Name, pinyin,
 * threshold, greeting and dcheck are each written only when present, and a missing one never
 * throws. Unlike the full serializer, threshold2 does not fall back to threshold. A null word
 * gives an empty object, a JSONException gives null, and list serialization returns null.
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
 * 描述：唤醒词配置与组装，完整,只用于次唤醒,配置项目越多越要放在前面
 */

class MinorWakeupSerializer implements WakeupSerializer {
    /**
     * Each create call overwrites this with the new instance.
     */
    private static MinorWakeupSerializer instance = null;
    private boolean highVolumeCheck = false;
    private boolean dCheckEnabled = false;
    private String label;

    private MinorWakeupSerializer(String label) {
        this.label = label;
        // The switches are read once per instance, as in the full serializer.
        highVolumeCheck = FeatureConfig.getInstance().isEnabled("HIGH_VOLUME_CHECK");
        dCheckEnabled = FeatureConfig.getInstance().isEnabled("D_CHECK");
    }

    protected static MinorWakeupSerializer create(String label) {
        instance = new MinorWakeupSerializer(label);
        return instance;
    }

    @Override public JSONObject toJson(WakeupWord wakeupWord) {
        try {
            JSONObject result = new JSONObject();
            if (wakeupWord == null) {
                return result;
            }

            if (!TextUtils.isEmpty(wakeupWord.name)) {
                result.put("name", wakeupWord.name);
            }
            if (!TextUtils.isEmpty(wakeupWord.pinyin)) {
                result.put("pinyin", wakeupWord.pinyin);
            }
            if (!TextUtils.isEmpty(wakeupWord.threshold)) {
                result.put("threshold", wakeupWord.threshold);
            }

             // This needs both HIGH_VOLUME_CHECK and a non-empty threshold2. Threshold "0.3" with
             // an empty threshold2 yields no threshold2 key.
             if (highVolumeCheck && !TextUtils.isEmpty(wakeupWord.threshold2)) {
                    result.put("threshold2", wakeupWord.threshold2);
                }

            // Unlike the full serializer, an empty list adds no greeting key.
            if(wakeupWord.greetingList.size() > 0){
                JSONArray messageArray = new JSONArray();
                for (String item: wakeupWord.greetingList){
                    messageArray.put(item);
                }
                result.put("greeting", messageArray);
            }

            if(dCheckEnabled && !TextUtils.isEmpty(wakeupWord.dcheck)){
                result.put("dcheck", wakeupWord.dcheck);
            }
            return result;

        } catch (JSONException e) {
            AILog.e("CreateEngine", label + " failed due to JSONException");
            e.printStackTrace();
        }
        return null;
    }

    @Override public JSONArray toJsonArray(List<WakeupWord> waekupWords) {
        return null;
    }

}
