/*
 * Mutable holder for one wakeup word's settings, filled through chained setters that return this.
 * Producing JSON is handed to the serializer field, which decides which fields are required or
 * dropped. The getters return the raw values without checks.
 */
package com.quavador.dui.dds.agent.wakeup.word;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WakeupWord {
    protected String name;       //唤醒词
    protected String pinyin;     //拼音
    protected String threshold;  //阈值
    protected String threshold2;  //阈值，高信噪比使用
    protected String action;  //对应的命令行唤醒词识别的结果（xxx）
    /**
     * Set by setSerializer or by a subclass. toJson calls it without a null check.
     */
    protected WakeupSerializer serializer;  //创建资源使用的类
    protected String dcheck;  //二次确认方式


    /**
     * Starts empty, and the setters keep it non-null, so serializers iterate it without a null
     * check.
     */
    protected List<String> greetingList = new ArrayList<>();
    public WakeupWord() {
    }
    public WakeupWord setWord(String word) {
        this.name = word;
        return this;
    }

    public WakeupWord setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }

    public WakeupWord setThreshold(String threshold) {
        this.threshold = threshold;
        return this;
    }

    /**
     * Also overwrites threshold2, even with null, while the one-argument form leaves threshold2 as
     * it was.
     */
    public WakeupWord setThreshold(String threshold,String threshold2) {
        this.threshold = threshold;
        this.threshold2 = threshold2;
        return this;
    }

    public WakeupWord addGreeting(String greeting) {
        this.greetingList.add(greeting);
        return this;
    }

    /**
     * When the caller's list has items, that same list is kept, so later changes to it show up
     * here. A null or empty list resets the field to a new empty list.
     */
    public WakeupWord setGreetings(ArrayList<String> list) {
        if(list != null && list.size() > 0){
            this.greetingList = list;
        }else{
            this.greetingList = new ArrayList<>();
        }
        return this;
    }

    public WakeupWord setAction(String action) {
        this.action = action;
        return this;
    }

    public WakeupWord setDcheck(String dcheck) {
        this.dcheck = dcheck;
        return this;
    }

    /**
     * Which fields are required depends on the serializer.
     */
    protected JSONObject toJson() {
        // The result can be null when the serializer hits a JSONException, or an empty object from
        // the fallback serializer.
        return serializer.toJson(this);
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getThreshold2() {
        return threshold2;
    }

    public List<String> getGreetingList() {
        return greetingList;
    }
    public String getAction() {
        return action;
    }

    public String getDcheck() {
        return dcheck;
    }

    @Override
    public String toString() {
        // Lists every field except serializer.
        return "WakeupWord{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", threshold='" + threshold + '\'' +
                ", threshold2='" + threshold2 + '\'' +
                ", greetingList=" + greetingList +
                ", action='" + action + '\'' +
                ", dcheck='" + dcheck + '\'' +
                '}';
    }

    /**
     * Replaces any serializer already set, including the one a WakeupWordIntent picks from its
     * type.
     */
    public void setSerializer(WakeupSerializer serializer) {
        this.serializer = serializer;
    }
}
