/*
 * Maps the two RTC video-call actions to paths under /rtc, both ending in need_login; copied into
 * AllModuleRouterMap after MainRouterMap, so a shared key would take this value.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class RTCRouterMap implements BaseItem {
    public static final String ROUTER_MODULE_NAME = "/rtc";
    public static final String MODULE_NAME = "rtc";
    public static final String ROUTER_VIDEO_CHAT_VIEW = "/rtc/video-chat-viewneed_login"; // 视频通话
    public static final String ROUTER_VIDEO_CHAT_VIEW_WAIT = "/rtc/video-chat-view-waitneed_login"; // 视频通话 等待界面
    public static final HashMap<String, String> routerMap = new HashMap<String, String>();

    static {
        routerMap.put("OPEN_VIDEO_CHAT_VIEW", ROUTER_VIDEO_CHAT_VIEW);
        routerMap.put("OPEN_VIDEO_CHAT_VIEW_WAIT", ROUTER_VIDEO_CHAT_VIEW_WAIT);
    }

}
