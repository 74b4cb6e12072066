/*
 * Holds the main module's page paths and the table from OPEN_ action keys to them; ActionManager
 * relies on OPEN_LOGIN, OPEN_WEB and OPEN_HOME_PAGE from here. It is merged into
 * AllModuleRouterMap after MedicalRouterMap, so a key shared with that map takes this map's value,
 * and before the RTC, Market, Speech, Course and FamilyDoctor maps, whose values would override
 * it. Its 46 keys point at 44 paths.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class MainRouterMap implements BaseItem {
    /**
     * The path constants repeat this prefix as literals rather than building on it, so both must
     * change together.
     */
    public static final String ROUTER_MODULE_NAME = "/main";
    public static final String MODULE_NAME = "main";
    /**
     * The need_login suffix sits directly on the segment, as in /main/historyneed_login; a path
     * with and without it are different strings, so keep the suffix when copying one.
     */
    public static final String ROUTER_HISTORY = "/main/historyneed_login";
    public static final String ROUTER_SEARCH = "/main/search";
    public static final String ROUTER_SEARCH_RESULT = "/main/search-result";
    public static final String ROUTER_WEB = "/main/web";
    /**
     * MEMBER_MANAGER and MEM_MANAGER are separate paths, open-member-manager and open-mem-manager,
     * each with its own key.
     */
    public static final String ROUTER_MEMBER_MANAGER = "/main/open-member-manager";//vip会员
    public static final String ROUTER_MEM_MANAGER = "/main/open-mem-manager";//会员
    public static final String ROUTER_ADDRESS_MANAGER = "/main/open-address-manager";//我的地址
    /**
     * Separate from the RTC module's video-chat-view paths; this one lives under /main with its
     * own key OPEN_VIDEO_CHAT.
     */
    public static final String ROUTER_VIDEO_CHAT = "/main/video-chatneed_login";// 视频会诊首页
    public static final String ROUTER_MED_TIP = "/main/open-med-tip";
    public static final String ROUTER_SPECIAL_MULTIPLE = "/main/open-special-multiple";
    public static final String ROUTER_SPECIAL_IMAGE_LIST = "/main/open-special-image-list";
    public static final String ROUTER_SPECIAL_VIDEO_LIST = "/main/open-special-video-list";
    public static final String ROUTER_SPECIAL_RANK = "/main/open-special-rank";
    public static final String ROUTER_FULL_SCREEN_PLAYER = "/main/open-full-screen-player";
    public static final String ROUTER_ABOUT_US = "/main/open-about_us";// 关于我们
    public static final String ROUTER_SPECIAL_CATEGORY_VIDEO_LIST = "/main/open-special-category-video-list";// 视频分类列表
    public static final String ROUTER_DTD_SERVICE_DETAIL = "/main/open-dtd-service-detail";// 上门服务详情
    public static final String ROUTER_WEATHER = "/main/open-weather";// 天气
    /**
     * Its key is OPEN_DOOR_TO_DOOR_SERVICE, not a form of the constant name, so search by path
     * when looking for callers.
     */
    public static final String ROUTER_DTD_SERVICE = "/main/open-door-to-door-service";// 上门服务
    public static final String ROUTER_CHOOSE_SERVICE_ITEM = "/main/open-choose-service-itemneed_login";// 选择服务项目
    /**
     * Target of startHomePage, which sends the tab index as the code argument.
     */
    public static final String ROUTER_HOME_PAGE = "/main/home-page";
    public static final String ROUTER_FIRST_AID = "/main/first-aidneed_login";// 急救中心
    public static final String ROUTER_USER_CENTER = "/main/user-centerneed_login";// 用户信息中心
    /**
     * Target of startLogin on its default branch, through the OPEN_LOGIN key.
     */
    public static final String ROUTER_LOGIN = "/main/user-login";// 登录
    public static final String ROUTER_USER_QUESTION = "/main/user-question";// 我的问题
    public static final String ROUTER_USER_SERVICE = "/main/user-serviceneed_login";// 我的服务
    public static final String ROUTER_USER_HEALTH_DATA = "/main/user-health-dataneed_login";// 健康档案
    public static final String ROUTER_USER_RECO_PLAN = "/main/user-reco-planneed_login";// 健康方案
    public static final String ROUTER_USER_BIND_DEVICE_GUIDE = "/main/user-bind-guide";// 绑定设备引导
    public static final String ROUTER_SINGLE_IMAGE = "/main/single-image";// 组件信息 单张图片
    public static final String ROUTER_PILL_REMINDER = "/main/pill-reminder";// 吃药提醒
    public static final String ROUTER_USER_MY_SIGN_DOCTOR = "/main/my-sign-doctorneed_login";// 用户中心菜单 我的签约医生
    public static final String ROUTER_USER_UN_SIGN_DOCTOR = "/main/un-sign-doctorneed_login";// 用户中心菜单 签约医生
    public static final String ROUTER_USER_FAMILY_VIDEO_LIST = "/main/family-video-listneed_login";// 用户中心菜单 家庭视频列表
    public static final String ROUTER_COMING_SOON = "/main/coming-soon";// 敬请期待
    public static final String ROUTER_RECHARGE_CENTER = "/main/recharge-centerneed_login";//充值中心
    public static final String ROUTER_POPULAR_SCIENCE_VIDEO_LIST = "/main/popular-science-video-list";//健康说列表
    public static final String ROUTER_POPULAR_SCIENCE_VIDEO_DETAIL = "/main/popular-science-video-detail";//健康说详情页
    public static final String ROUTER_POPULAR_SCIENCE_VIDEO_RECOMMEND = "/main/popular-science-video-recommend";//健康说推荐跳转
    public static final String ROUTER_POPULAR_SCIENCE_VIDEO_INTRODUCTION = "/main/popular-science-video-introduction";//健康说介绍
    public static final String ROUTER_CUSTOMER_SERVICE = "/main/customer-service";// 客服咨询页面
    public static final String ROUTER_THIRD_PARTY_CONTENT_LIST = "/main/third-party-content-list";// 第三方平台 内容列表
    public static final String ROUTER_THIRD_PARTY_AI_INQUIRY = "/main/third-party-ai-inquiry";// 第三方平台  AI问诊
    public static final String ROUTER_NEWS_VIDEO_LIST = "/main/news-video-list";// 资讯视频列表


    /**
     * The reference is final but the contents are not; AllModuleRouterMap copies it once at load,
     * so later puts reach only this map.
     */
    public static final HashMap<String, String> routerMap = new HashMap<String, String>();

    static {
        // Keys mostly read OPEN_ plus the constant name without ROUTER_; the exceptions are noted
        // where they occur.
        routerMap.put("OPEN_USER_CENTER", ROUTER_USER_CENTER);
        routerMap.put("OPEN_HISTORY", ROUTER_HISTORY);
        routerMap.put("OPEN_SEARCH", ROUTER_SEARCH);
        routerMap.put("OPEN_SEARCH_RESULT", ROUTER_SEARCH_RESULT);
        // OPEN_WEB is what startSignin sends, with the page given in the adurl field of the
        // params.
        routerMap.put("OPEN_WEB", ROUTER_WEB);
        routerMap.put("OPEN_LOGIN", ROUTER_LOGIN);

        routerMap.put("OPEN_MEMBER_MANAGER", ROUTER_MEMBER_MANAGER);
        routerMap.put("OPEN_MEM_MANAGER", ROUTER_MEM_MANAGER);
        routerMap.put("OPEN_ADDRESS_MANAGER", ROUTER_ADDRESS_MANAGER);
        routerMap.put("OPEN_VIDEO_CHAT", ROUTER_VIDEO_CHAT);
        routerMap.put("OPEN_MED_TIP", ROUTER_MED_TIP);

        routerMap.put("OPEN_SPECIAL_MULTIPLE", ROUTER_SPECIAL_MULTIPLE);
        routerMap.put("OPEN_SPECIAL_IMAGE_LIST", ROUTER_SPECIAL_IMAGE_LIST);
        routerMap.put("OPEN_SPECIAL_VIDEO_LIST", ROUTER_SPECIAL_VIDEO_LIST);
        routerMap.put("OPEN_SPECIAL_RANK", ROUTER_SPECIAL_RANK);
        routerMap.put("OPEN_FULL_SCREEN_PLAYER", ROUTER_FULL_SCREEN_PLAYER);
        routerMap.put("OPEN_ABOUT_US", ROUTER_ABOUT_US);
        routerMap.put("OPEN_SPECIAL_CATEGORY_VIDEO_LIST",ROUTER_SPECIAL_CATEGORY_VIDEO_LIST);
        routerMap.put("OPEN_DTD_SERVICE_DETAIL", ROUTER_DTD_SERVICE_DETAIL);
        routerMap.put("OPEN_WEATHER", ROUTER_WEATHER);
        routerMap.put("OPEN_DOOR_TO_DOOR_SERVICE", ROUTER_DTD_SERVICE);
        routerMap.put("OPEN_CHOOSE_SERVICE_ITEM", ROUTER_CHOOSE_SERVICE_ITEM);
        routerMap.put("OPEN_HOME_PAGE", ROUTER_HOME_PAGE);

        routerMap.put("OPEN_FIRST_AID", ROUTER_FIRST_AID);
        // Both keys reuse ROUTER_WEB, so news and door-to-door lists open the same web path as
        // OPEN_WEB and differ only in the id and code passed along.
        routerMap.put("OPEN_NEWS_LIST", ROUTER_WEB);
        routerMap.put("OPEN_TODOORSERVICE_LIST", ROUTER_WEB);

        routerMap.put("OPEN_USER_QUESTION", ROUTER_USER_QUESTION);
        routerMap.put("OPEN_USER_SERVICE", ROUTER_USER_SERVICE);
        routerMap.put("OPEN_USER_HEALTH_DATA", ROUTER_USER_HEALTH_DATA);
        routerMap.put("OPEN_USER_RECO_PLAN", ROUTER_USER_RECO_PLAN);
        routerMap.put("OPEN_USER_BIND_DEVICE_GUIDE", ROUTER_USER_BIND_DEVICE_GUIDE);

        routerMap.put("OPEN_SINGLE_IMAGE", ROUTER_SINGLE_IMAGE);
        routerMap.put("OPEN_PILL_REMINDER", ROUTER_PILL_REMINDER);

        routerMap.put("OPEN_USER_MY_SIGN_DOCTOR", ROUTER_USER_MY_SIGN_DOCTOR);
        routerMap.put("OPEN_USER_UN_SIGN_DOCTOR", ROUTER_USER_UN_SIGN_DOCTOR);
        routerMap.put("OPEN_USER_FAMILY_VIDEO_LIST", ROUTER_USER_FAMILY_VIDEO_LIST);

        routerMap.put("OPEN_COMING_SOON", ROUTER_COMING_SOON);

        routerMap.put("OPEN_RECHARGE_CENTER", ROUTER_RECHARGE_CENTER);
        routerMap.put("OPEN_POPULAR_SCIENCE_VIDEO_LIST", ROUTER_POPULAR_SCIENCE_VIDEO_LIST);
        // The key is spelled DETIAL, unlike the constant; map lookup is exact, so callers must
        // send this spelling for the detail page to open.
        routerMap.put("OPEN_POPULAR_SCIENCE_VIDEO_DETIAL", ROUTER_POPULAR_SCIENCE_VIDEO_DETAIL);
        routerMap.put("OPEN_POPULAR_SCIENCE_VIDEO_RECOMMEND", ROUTER_POPULAR_SCIENCE_VIDEO_RECOMMEND);
        routerMap.put("OPEN_POPULAR_SCIENCE_VIDEO_INTRODUCTION", ROUTER_POPULAR_SCIENCE_VIDEO_INTRODUCTION);

        routerMap.put("OPEN_CUSTOMER_SERVICE", ROUTER_CUSTOMER_SERVICE);
        routerMap.put("OPEN_THIRD_PARTY_CONTENT_LIST", ROUTER_THIRD_PARTY_CONTENT_LIST);
        routerMap.put("OPEN_THIRD_PARTY_AI_INQUIRY", ROUTER_THIRD_PARTY_AI_INQUIRY);

        // A put with an existing key replaces its value, so a new entry must use an unused key.
        routerMap.put("OPEN_NEWS_VIDEO_LIST", ROUTER_NEWS_VIDEO_LIST);
    }


}
