/*
 * Fallback serializer that SerializerFactory returns for the types it does not map: a word becomes
 * an empty JSON object and a list becomes null.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class EmptyWakeupSerializer implements WakeupSerializer {

    protected static EmptyWakeupSerializer create() {
        return new EmptyWakeupSerializer();
    }

    @Override
    public JSONObject toJson(WakeupWord wakeupWord) {
        return new JSONObject();
    }

    @Override
    public JSONArray toJsonArray(List<WakeupWord> waekupWords) {
        return null;
    }
}
