/*
 * Adds three familydoctor screens to the route map passed to loadInto. Each is an ACTIVITY
 * RouteMeta keyed by its own path, with the group "familydoctor".
 */
package com.alibaba.android.arouter.routes;

import cn.norrerix.ott.app.ui.familydoctor.FamilyDoctorActivity1;
import cn.norrerix.ott.app.ui.familydoctor.HospitalDetailActivity;
import cn.norrerix.ott.app.ui.familydoctor.TeamDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$familydoctor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this entry carries the "need_login" suffix, and the suffix is part of the key. All
    // three entries pass the same null, -1 and -2147483648 arguments.
    atlas.put("/familydoctor/family-doctorneed_login", RouteMeta.build(RouteType.ACTIVITY, FamilyDoctorActivity1.class, "/familydoctor/family-doctorneed_login", "familydoctor", null, -1, -2147483648));
    atlas.put("/familydoctor/hospital-detail", RouteMeta.build(RouteType.ACTIVITY, HospitalDetailActivity.class, "/familydoctor/hospital-detail", "familydoctor", null, -1, -2147483648));
    atlas.put("/familydoctor/team-detail", RouteMeta.build(RouteType.ACTIVITY, TeamDetailActivity.class, "/familydoctor/team-detail", "familydoctor", null, -1, -2147483648));
  }
}
