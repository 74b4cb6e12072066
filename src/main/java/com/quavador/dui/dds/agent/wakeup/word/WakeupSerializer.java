/*
 * Contract for turning one wakeup word into a JSON object and a list of words into a JSON array.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface WakeupSerializer {
    JSONObject toJson(WakeupWord wakeupWord);
    JSONArray toJsonArray(List<WakeupWord> wakeupWords);
}
