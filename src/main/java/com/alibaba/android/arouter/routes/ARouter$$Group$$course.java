/*
 * Registers the eight course screens in a route map. loadInto puts one RouteMeta per path string
 * into the map it is given. Each entry is built as an ACTIVITY route with the group "course", so a
 * lookup by that exact path gives back the activity class to start.
 */
package com.alibaba.android.arouter.routes;

import cn.norrerix.ott.course.ui.CourseDetailActivity;
import cn.norrerix.ott.course.ui.CourseIndexActivity;
import cn.norrerix.ott.course.ui.CourseListActivity;
import cn.norrerix.ott.course.ui.CoursePayActivity;
import cn.norrerix.ott.course.ui.CourseQrCodeLoginActivity;
import cn.norrerix.ott.course.ui.CourseUserCenterActivity;
import cn.norrerix.ott.course.ui.CourseWXDetailActivity;
import cn.norrerix.ott.course.ui.FullScreenPlayerActivity2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path passed to build are the same string, including any trailing
    // "need_login". A lookup must therefore use the full text. null means no typed parameters are
    // declared, and -1 and -2147483648 (Integer.MIN_VALUE) fill the priority and extra arguments
    // of RouteMeta.build.
    atlas.put("/course/course-detailneed_login", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/course/course-detailneed_login", "course", null, -1, -2147483648));
    atlas.put("/course/course-full-screen-player", RouteMeta.build(RouteType.ACTIVITY, FullScreenPlayerActivity2.class, "/course/course-full-screen-player", "course", null, -1, -2147483648));
    atlas.put("/course/course-index", RouteMeta.build(RouteType.ACTIVITY, CourseIndexActivity.class, "/course/course-index", "course", null, -1, -2147483648));
    atlas.put("/course/course-list", RouteMeta.build(RouteType.ACTIVITY, CourseListActivity.class, "/course/course-list", "course", null, -1, -2147483648));
    atlas.put("/course/course-pay", RouteMeta.build(RouteType.ACTIVITY, CoursePayActivity.class, "/course/course-pay", "course", null, -1, -2147483648));
    atlas.put("/course/course-user-centerneed_login", RouteMeta.build(RouteType.ACTIVITY, CourseUserCenterActivity.class, "/course/course-user-centerneed_login", "course", null, -1, -2147483648));
    atlas.put("/course/course-wx-detailneed_login", RouteMeta.build(RouteType.ACTIVITY, CourseWXDetailActivity.class, "/course/course-wx-detailneed_login", "course", null, -1, -2147483648));
    // Shares its last segment with "/main/user-login" but sits in the course group. The two keys
    // stay distinct and map to different login activities.
    atlas.put("/course/user-login", RouteMeta.build(RouteType.ACTIVITY, CourseQrCodeLoginActivity.class, "/course/user-login", "course", null, -1, -2147483648));
  }
}
