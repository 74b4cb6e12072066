/*
 * Buffers statistics records in memory, grouped by key, as JSON strings. addStat appends one
 * record to a group, and getStat returns the whole group and removes it, so each record is handed
 * out once.
 */
package cn.norrerix.ott.lib.stat;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据统计代理
 */
public final class StatProxy {
    //---------------数据统计部分-----------------
    public static final String CLICK_TIME = "click_time";
    public static final String ACTION = "action";
    public static final String NAME = "name";
    public static final String PARAMS = "params";
    private final static HashMap<String, ArrayList<String>> statDatas = new HashMap<String, ArrayList<String>>();

    /**
     * 添加统计条目
     *
     * @param key    statistic group key
     * @param action
     * @param name
     * @param params
     */
    public final static void addStat(String key, String action, String name, String params) {

        // A missing group gets a new list here, and the put below stores it so later calls append
        // to the same list.
        ArrayList<String> messagesList = statDatas.get(key);
        if (messagesList == null) {
            messagesList = new ArrayList<String>();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(ACTION, action);
        map.put(NAME, name);
        // The click time is stored as a string of milliseconds since the epoch.
        map.put(CLICK_TIME, String.valueOf(System.currentTimeMillis()));
        map.put(PARAMS, params);
        messagesList.add(JSON.toJSONString(map));

        statDatas.put(key, messagesList);
    }

    /**
     * 获取统计条目, 取出后移除
     *
     * @param key statistic group key
     * @return
     */
    public final static ArrayList<String> getStat(String key) {
        // An unknown key yields a new empty list rather than null, so callers can iterate without
        // a null check.
        if (statDatas.containsKey(key)) {
            return statDatas.remove(key);
        } else {
            return new ArrayList<String>();
        }
    }

}
