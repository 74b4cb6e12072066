/*
 * Defines the speech module's route paths and a static map from command names to routes. The
 * static block maps OPEN_SPEECH_VIEW to /speech/speech-view.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class SpeechRouterMap implements BaseItem {
    public static final String MODULE_NAME = "speech";
    public static final String ROUTER_MODULE_NAME = "/" + MODULE_NAME;
    public static final String ROUTER_SPEECH_VIEW = ROUTER_MODULE_NAME + "/speech-view";

    // 映射表
    public final static HashMap<String, String> routerMap = new HashMap<>();

    static {
        routerMap.put("OPEN_SPEECH_VIEW", ROUTER_SPEECH_VIEW);
    }

}
