/*
 * Builds one action-to-path table at class load by copying each module's map in turn; on a shared
 * key the later putAll wins, and entries added to a module map afterwards are not copied.
 */
package cn.norrerix.ott.lib.router;

import java.util.HashMap;

public class AllModuleRouterMap {
    public static HashMap<String, String> routerMap = new HashMap<>();

    static {
        routerMap.putAll(MedicalRouterMap.routerMap);
        routerMap.putAll(MainRouterMap.routerMap);
        routerMap.putAll(RTCRouterMap.routerMap);
        routerMap.putAll(MarketRouterMap.routerMap);
        routerMap.putAll(SpeechRouterMap.routerMap);
        routerMap.putAll(CourseRouterMap.routerMap);
        routerMap.putAll(FamilyDoctorRouterMap.routerMap);
    }
}
