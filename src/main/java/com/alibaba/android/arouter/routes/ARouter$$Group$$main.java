/*
 * Builds the route table for the main group. loadInto takes the caller's map and puts forty-four
 * entries into it, one per screen. Each entry pairs a path string with a RouteMeta that names an
 * activity class, the ACTIVITY route type and the group "main". Nothing is read or returned, so
 * the only effect is the filled map, and a later lookup by an exact path gives the class to start.
 * Twelve of the paths end in "need_login", and every entry passes the same null, -1 and
 * -2147483648 arguments.
 */
package com.alibaba.android.arouter.routes;

import cn.norrerix.ott.app.ui.base.activity.FullScreenPlayerActivity;
import cn.norrerix.ott.app.ui.dtdservice.activity.ChooseServiceContentActivity;
import cn.norrerix.ott.app.ui.dtdservice.activity.DtDServiceActivity;
import cn.norrerix.ott.app.ui.dtdservice.activity.DtdServiceDetailActivity;
import cn.norrerix.ott.app.ui.firstaid.activity.FirstAidActivity;
import cn.norrerix.ott.app.ui.home.activity.ComingSoonActivity;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.app.ui.home.activity.SingleImageAct;
import cn.norrerix.ott.app.ui.home.activity.VideoChatActivity;
import cn.norrerix.ott.app.ui.news.activity.NewsVideoAct;
import cn.norrerix.ott.app.ui.pillreminder.PillReminderActivity;
import cn.norrerix.ott.app.ui.pillreminder.PillReminderDialogActivity;
import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoDetailAct;
import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoIntroductionAct;
import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoListAct;
import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoRecommendAct;
import cn.norrerix.ott.app.ui.search.activity.SearchActivity;
import cn.norrerix.ott.app.ui.search.activity.SearchResultActivity;
import cn.norrerix.ott.app.ui.special.activity.RankActivity;
import cn.norrerix.ott.app.ui.special.activity.SpecialCategroyVideoActivity;
import cn.norrerix.ott.app.ui.special.activity.SpecialImageListActivity;
import cn.norrerix.ott.app.ui.special.activity.SpecialMultipleActivity;
import cn.norrerix.ott.app.ui.special.activity.SpecialVideoListActivity;
import cn.norrerix.ott.app.ui.thirdparty.activity.ThirdBrandAiInquiryAct;
import cn.norrerix.ott.app.ui.thirdparty.activity.ThirdBrandContentListAct;
import cn.norrerix.ott.app.ui.user.AboutActivity;
import cn.norrerix.ott.app.ui.user.AddressManagementActivity;
import cn.norrerix.ott.app.ui.user.CustomerServiceAct;
import cn.norrerix.ott.app.ui.user.FamilyMemberManagerActivity;
import cn.norrerix.ott.app.ui.user.FamilyVideoListActivity;
import cn.norrerix.ott.app.ui.user.HistoryCollectActivity;
import cn.norrerix.ott.app.ui.user.MemberManagementActivity;
import cn.norrerix.ott.app.ui.user.MySignDoctorActivity;
import cn.norrerix.ott.app.ui.user.QrCodeLoginActivity;
import cn.norrerix.ott.app.ui.user.UnSignDoctorActivity;
import cn.norrerix.ott.app.ui.user.UserBindDeviceGuideAct;
import cn.norrerix.ott.app.ui.user.UserCenterActivity;
import cn.norrerix.ott.app.ui.user.UserHealthDataAct;
import cn.norrerix.ott.app.ui.user.UserPlanRecommendAct;
import cn.norrerix.ott.app.ui.user.UserQuestionsAct;
import cn.norrerix.ott.app.ui.user.UserRechargeAct;
import cn.norrerix.ott.app.ui.user.UserServiceAct;
import cn.norrerix.ott.app.ui.weather.WeatherActivity;
import cn.norrerix.ott.app.ui.web.H5WebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Implements IRouteGroup, whose single method loadInto is its only entry point. The class holds no
 * fields, so repeated calls write the same forty-four entries. Map.put replaces each existing key
 * rather than adding a second copy, so calling it twice on one map leaves the map unchanged after
 * the first call.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry repeats its key as the path argument to RouteMeta.build and gives "main" as the
    // group, matching the path's first segment. null declares no typed parameters. -1 and
    // -2147483648 (Integer.MIN_VALUE) go to the priority and extra arguments. The entries are
    // listed in ascending path order, which has no effect on the contents of the map.
    atlas.put("/main/coming-soon", RouteMeta.build(RouteType.ACTIVITY, ComingSoonActivity.class, "/main/coming-soon", "main", null, -1, -2147483648));
    atlas.put("/main/customer-service", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceAct.class, "/main/customer-service", "main", null, -1, -2147483648));
    // The "need_login" suffix is joined to the last segment with no separator, so the key is
    // "/main/family-video-listneed_login". A lookup for "/main/family-video-list" finds nothing,
    // because Map.get matches whole keys only.
    atlas.put("/main/family-video-listneed_login", RouteMeta.build(RouteType.ACTIVITY, FamilyVideoListActivity.class, "/main/family-video-listneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/first-aidneed_login", RouteMeta.build(RouteType.ACTIVITY, FirstAidActivity.class, "/main/first-aidneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/historyneed_login", RouteMeta.build(RouteType.ACTIVITY, HistoryCollectActivity.class, "/main/historyneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/home-page", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/main/home-page", "main", null, -1, -2147483648));
    atlas.put("/main/my-sign-doctorneed_login", RouteMeta.build(RouteType.ACTIVITY, MySignDoctorActivity.class, "/main/my-sign-doctorneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/news-video-list", RouteMeta.build(RouteType.ACTIVITY, NewsVideoAct.class, "/main/news-video-list", "main", null, -1, -2147483648));
    // This key uses an underscore in "about_us" where the other keys use hyphens. Callers must
    // type it exactly that way.
    atlas.put("/main/open-about_us", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/main/open-about_us", "main", null, -1, -2147483648));
    atlas.put("/main/open-address-manager", RouteMeta.build(RouteType.ACTIVITY, AddressManagementActivity.class, "/main/open-address-manager", "main", null, -1, -2147483648));
    // Of the three service screens, only this one carries the "need_login" suffix. The next two
    // keys spell the same word two ways: "door-to-door" for the list and "dtd" for the detail, so
    // each must be requested in its own form.
    atlas.put("/main/open-choose-service-itemneed_login", RouteMeta.build(RouteType.ACTIVITY, ChooseServiceContentActivity.class, "/main/open-choose-service-itemneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/open-door-to-door-service", RouteMeta.build(RouteType.ACTIVITY, DtDServiceActivity.class, "/main/open-door-to-door-service", "main", null, -1, -2147483648));
    atlas.put("/main/open-dtd-service-detail", RouteMeta.build(RouteType.ACTIVITY, DtdServiceDetailActivity.class, "/main/open-dtd-service-detail", "main", null, -1, -2147483648));
    // Distinct from "/course/course-full-screen-player", which maps to FullScreenPlayerActivity2.
    // Each group therefore resolves to its own player class.
    atlas.put("/main/open-full-screen-player", RouteMeta.build(RouteType.ACTIVITY, FullScreenPlayerActivity.class, "/main/open-full-screen-player", "main", null, -1, -2147483648));
    // "open-med-tip" leads to PillReminderActivity, while "/main/pill-reminder" further down leads
    // to PillReminderDialogActivity. The two pill screens need different keys.
    atlas.put("/main/open-med-tip", RouteMeta.build(RouteType.ACTIVITY, PillReminderActivity.class, "/main/open-med-tip", "main", null, -1, -2147483648));
    // "open-mem-manager" and "open-member-manager" are separate keys that map to
    // MemberManagementActivity and FamilyMemberManagerActivity. Swapping the two strings in a
    // caller opens the other screen, with no error.
    atlas.put("/main/open-mem-manager", RouteMeta.build(RouteType.ACTIVITY, MemberManagementActivity.class, "/main/open-mem-manager", "main", null, -1, -2147483648));
    atlas.put("/main/open-member-manager", RouteMeta.build(RouteType.ACTIVITY, FamilyMemberManagerActivity.class, "/main/open-member-manager", "main", null, -1, -2147483648));
    // Five special screens share the "open-special-" prefix. Each is still a whole key of its own,
    // so a prefix alone matches none of them.
    atlas.put("/main/open-special-category-video-list", RouteMeta.build(RouteType.ACTIVITY, SpecialCategroyVideoActivity.class, "/main/open-special-category-video-list", "main", null, -1, -2147483648));
    atlas.put("/main/open-special-image-list", RouteMeta.build(RouteType.ACTIVITY, SpecialImageListActivity.class, "/main/open-special-image-list", "main", null, -1, -2147483648));
    atlas.put("/main/open-special-multiple", RouteMeta.build(RouteType.ACTIVITY, SpecialMultipleActivity.class, "/main/open-special-multiple", "main", null, -1, -2147483648));
    atlas.put("/main/open-special-rank", RouteMeta.build(RouteType.ACTIVITY, RankActivity.class, "/main/open-special-rank", "main", null, -1, -2147483648));
    atlas.put("/main/open-special-video-list", RouteMeta.build(RouteType.ACTIVITY, SpecialVideoListActivity.class, "/main/open-special-video-list", "main", null, -1, -2147483648));
    atlas.put("/main/open-weather", RouteMeta.build(RouteType.ACTIVITY, WeatherActivity.class, "/main/open-weather", "main", null, -1, -2147483648));
    atlas.put("/main/pill-reminder", RouteMeta.build(RouteType.ACTIVITY, PillReminderDialogActivity.class, "/main/pill-reminder", "main", null, -1, -2147483648));
    // The four popular-science routes differ only in their last word: detail, introduction, list
    // and recommend. Each maps to its own activity class.
    atlas.put("/main/popular-science-video-detail", RouteMeta.build(RouteType.ACTIVITY, PopularScienceVideoDetailAct.class, "/main/popular-science-video-detail", "main", null, -1, -2147483648));
    atlas.put("/main/popular-science-video-introduction", RouteMeta.build(RouteType.ACTIVITY, PopularScienceVideoIntroductionAct.class, "/main/popular-science-video-introduction", "main", null, -1, -2147483648));
    atlas.put("/main/popular-science-video-list", RouteMeta.build(RouteType.ACTIVITY, PopularScienceVideoListAct.class, "/main/popular-science-video-list", "main", null, -1, -2147483648));
    atlas.put("/main/popular-science-video-recommend", RouteMeta.build(RouteType.ACTIVITY, PopularScienceVideoRecommendAct.class, "/main/popular-science-video-recommend", "main", null, -1, -2147483648));
    // The recharge screen is keyed "recharge-center" plus the suffix, although its class is
    // UserRechargeAct. Callers go by the key, not the class name.
    atlas.put("/main/recharge-centerneed_login", RouteMeta.build(RouteType.ACTIVITY, UserRechargeAct.class, "/main/recharge-centerneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/search", "main", null, -1, -2147483648));
    // "/main/search" and "/main/search-result" are separate entries. The shorter key does not
    // cover the longer one.
    atlas.put("/main/search-result", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/main/search-result", "main", null, -1, -2147483648));
    atlas.put("/main/single-image", RouteMeta.build(RouteType.ACTIVITY, SingleImageAct.class, "/main/single-image", "main", null, -1, -2147483648));
    // Both third-party routes have no suffix and map to the two ThirdBrand activities.
    atlas.put("/main/third-party-ai-inquiry", RouteMeta.build(RouteType.ACTIVITY, ThirdBrandAiInquiryAct.class, "/main/third-party-ai-inquiry", "main", null, -1, -2147483648));
    atlas.put("/main/third-party-content-list", RouteMeta.build(RouteType.ACTIVITY, ThirdBrandContentListAct.class, "/main/third-party-content-list", "main", null, -1, -2147483648));
    atlas.put("/main/un-sign-doctorneed_login", RouteMeta.build(RouteType.ACTIVITY, UnSignDoctorActivity.class, "/main/un-sign-doctorneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/user-bind-guide", RouteMeta.build(RouteType.ACTIVITY, UserBindDeviceGuideAct.class, "/main/user-bind-guide", "main", null, -1, -2147483648));
    // "user-center", "user-health-data", "user-reco-plan" and "user-service" carry the suffix.
    // "user-bind-guide", "user-login" and "user-question" do not.
    atlas.put("/main/user-centerneed_login", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/main/user-centerneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/user-health-dataneed_login", RouteMeta.build(RouteType.ACTIVITY, UserHealthDataAct.class, "/main/user-health-dataneed_login", "main", null, -1, -2147483648));
    // Shares "user-login" with "/course/user-login". The group segment keeps the keys apart: this
    // one maps to QrCodeLoginActivity, the course one to CourseQrCodeLoginActivity.
    atlas.put("/main/user-login", RouteMeta.build(RouteType.ACTIVITY, QrCodeLoginActivity.class, "/main/user-login", "main", null, -1, -2147483648));
    atlas.put("/main/user-question", RouteMeta.build(RouteType.ACTIVITY, UserQuestionsAct.class, "/main/user-question", "main", null, -1, -2147483648));
    atlas.put("/main/user-reco-planneed_login", RouteMeta.build(RouteType.ACTIVITY, UserPlanRecommendAct.class, "/main/user-reco-planneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/user-serviceneed_login", RouteMeta.build(RouteType.ACTIVITY, UserServiceAct.class, "/main/user-serviceneed_login", "main", null, -1, -2147483648));
    atlas.put("/main/video-chatneed_login", RouteMeta.build(RouteType.ACTIVITY, VideoChatActivity.class, "/main/video-chatneed_login", "main", null, -1, -2147483648));
    // If put throws, for example UnsupportedOperationException on an unmodifiable map, the entries
    // already put stay in the map and the rest are not added. A null map fails with
    // NullPointerException at the first put.
    atlas.put("/main/web", RouteMeta.build(RouteType.ACTIVITY, H5WebActivity.class, "/main/web", "main", null, -1, -2147483648));
  }
}
