/*
 * Turns a list of intents into a JSON array of {key, value} entries, where key is a WakeupType
 * name and value holds the intent's serialized word. UPDATE_COMMAND and UPDATE_SHORTCUT each
 * expand into two entries, a remove keyed by the word's name followed by an add, so the word is
 * replaced. A JSONException stops the loop, and the entries built so far are returned.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IntentJsonBuilder {
    protected static JSONArray buildIntentArray(List<WakeupWordIntent> wakeupWordIntentList) {
        JSONArray array = new JSONArray();
        try {
            // A null list throws NullPointerException here, which the JSONException catch does not
            // handle.
            for (WakeupWordIntent intent : wakeupWordIntentList) {
                //先移除指定的唤醒词再将该唤醒词加回，使动作能够更新
                if (intent.type == WakeupType.UPDATE_COMMAND) {
                    JSONObject removeObj = new JSONObject();
                    // The remove intent carries only the name, which is all its name-only
                    // serializer emits.
                    WakeupWordIntent cmdRemoveCommand = new WakeupWordIntent(WakeupType.REMOVE_COMMAND).setWord(intent.name);
                    String key = cmdRemoveCommand.type.name();
                    JSONObject value = cmdRemoveCommand.toJson();
                    removeObj.put("key",key);
                    JSONArray valueArray = new JSONArray();
                    valueArray.put(value);
                    removeObj.put("value",valueArray);
                    array.put(removeObj);
                    // The add entry below takes the ADD_COMMAND key. The serializer for
                    // UPDATE_COMMAND requires the same fields.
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
                }

                JSONObject updateObj = new JSONObject();
                // Example: an UPDATE_SHORTCUT for "hi" gives [{key:"REMOVE_SHORTCUT",
                // value:[{name:"hi"}]}, {key:"ADD_SHORTCUT", value:[{name, pinyin, threshold}]}].
                // Every other type keeps its own name as key.
                String key = intent.type == WakeupType.UPDATE_COMMAND ? WakeupType.ADD_COMMAND.name()
                        : intent.type == WakeupType.UPDATE_SHORTCUT ? WakeupType.ADD_SHORTCUT.name() : intent.type.name();
                JSONObject value = intent.toJson();
                updateObj.put("key",key);
                // UPDATE_MINOR is the one type whose value is a bare object instead of a
                // one-element array.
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
            e.printStackTrace();
        }
        return array;
    }
}
