package com.quavador.dui.dds.agent.wakeup.word;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IntentJsonBuilder {
    /**
     * Each intent becomes {"key": type name, "value": [word json]}. Command and shortcut updates
     * expand into a remove entry placed before an add entry.
     */
    protected static JSONArray buildIntentArray(List<WakeupWordIntent> wakeupWordIntentList) {
        JSONArray array = new JSONArray();
        try {
            // A null list throws NullPointerException. An IllegalArgumentException for a missing
            // field is not caught either.
            for (WakeupWordIntent intent : wakeupWordIntentList) {
                //先移除指定的唤醒词再将该唤醒词加回，使动作能够更新
                if (intent.type == WakeupType.UPDATE_COMMAND) {
                    JSONObject removeObj = new JSONObject();
                    WakeupWordIntent cmdRemoveCommand = new WakeupWordIntent(WakeupType.REMOVE_COMMAND).setWord(intent.name);
                    String key = cmdRemoveCommand.type.name();
                    JSONObject value = cmdRemoveCommand.toJson();
                    removeObj.put("key",key);
                    JSONArray valueArray = new JSONArray();
                    valueArray.put(value);
                    removeObj.put("value",valueArray);
                    array.put(removeObj);
                    // This changes the caller's intent, so building the same list again emits
                    // ADD_COMMAND without the remove. Its serializer still matches UPDATE_COMMAND,
                    // which requires the same fields.
                    intent.type = WakeupType.ADD_COMMAND;
                }

                //删除指定快捷唤醒并创建指定快捷唤醒
                if (intent.type == WakeupType.UPDATE_SHORTCUT) {
                    JSONObject removeObj = new JSONObject();
                    WakeupWordIntent cmdRemoveShortcut = new WakeupWordIntent(WakeupType.REMOVE_SHORTCUT).setWord(intent.name);
                    String key = cmdRemoveShortcut.type.name();
                    JSONObject value = cmdRemoveShortcut.toJson();
                    removeObj.put("key",key);
                    JSONArray valueArray = new JSONArray();
                    valueArray.put(value);
                    removeObj.put("value",valueArray);
                    array.put(removeObj);
                    intent.type = WakeupType.ADD_SHORTCUT;
                }

                JSONObject updateObj = new JSONObject();
                String key = intent.type.name();
                JSONObject value = intent.toJson();
                updateObj.put("key",key);
                // UPDATE_MINOR takes a single object rather than an array.
                if(intent.type == WakeupType.UPDATE_MINOR){
                    updateObj.put("value", value);
                }else{
                    JSONArray valueArray = new JSONArray();
                    valueArray.put(value);
                    updateObj.put("value", valueArray);
                }
                array.put(updateObj);
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, and only the entries built so far are returned.
            e.printStackTrace();
        }
        return array;
    }
}
