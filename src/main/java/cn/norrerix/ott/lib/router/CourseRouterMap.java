/*
 * Defines the course module's page paths and maps each OPEN_ action key to one of them; the map is
 * filled when the class loads and copied into AllModuleRouterMap.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class CourseRouterMap implements BaseItem {
    /**
     * Path constants are written as full literals, so changing this prefix does not update them.
     */
    public static final String ROUTER_MODULE_NAME = "/course";
    public static final String MODULE_NAME = "course";
    public static final String ROUTER_COURSE_INDEX = "/course/course-index";// 课程首页
    public static final String ROUTER_COURSE_LIST = "/course/course-list";// 课程列表
    /**
     * Several paths end in need_login glued straight onto the last segment; the key is looked up
     * exactly and the path is forwarded as written.
     */
    public static final String ROUTER_COURSE_DETAIL = "/course/course-detailneed_login";// 课程详情
    public static final String ROUTER_COURSE_WX_DETAIL = "/course/course-wx-detailneed_login";// 微信关注详情
    public static final String ROUTER_COURSE_USER_CENTER = "/course/course-user-centerneed_login";// 课程用户信息中心
    public static final String ROUTER_COURSE_FULL_SCREEN_PLAYER = "/course/course-full-screen-player";// 课程视频播放器
    public static final String ROUTER_COURSE_PAY = "/course/course-pay";// 课程支付
    public static final String ROUTER_COURSE_LOGIN = "/course/user-login";// 登录
    public static final HashMap<String, String> routerMap = new HashMap<String, String>();

    static {
        routerMap.put("OPEN_COURSE_INDEX", ROUTER_COURSE_INDEX);
        routerMap.put("OPEN_COURSE_LIST", ROUTER_COURSE_LIST);
        routerMap.put("OPEN_COURSE_DETAIL", ROUTER_COURSE_DETAIL);
        routerMap.put("OPEN_COURSE_WX_DETAIL", ROUTER_COURSE_WX_DETAIL);
        routerMap.put("OPEN_COURSE_USER_CENTER", ROUTER_COURSE_USER_CENTER);
        routerMap.put("OPEN_COURSE_FULL_SCREEN_PLAYER", ROUTER_COURSE_FULL_SCREEN_PLAYER);
        routerMap.put("OPEN_COURSE_PAY", ROUTER_COURSE_PAY);
        // OPEN_COURSE_LOGIN is the action startLogin chooses when the process name matches.
        routerMap.put("OPEN_COURSE_LOGIN", ROUTER_COURSE_LOGIN);

    }
}
