/*
 * Maps the family-doctor module's OPEN_ actions to its page paths; the static block fills the map
 * when the class loads, before AllModuleRouterMap copies it.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class FamilyDoctorRouterMap implements BaseItem {
    public static final String ROUTER_MODULE_NAME = "/familydoctor";
    public static final String MODULE_NAME = "familydoctor";
    public static final String ROUTER_FAMILY_DOCTOR_FAMILY_DOCTOR = "/familydoctor/family-doctorneed_login";    // 家庭医生
    public static final String ROUTER_FAMILY_DOCTOR_TEAM_DETAIL = "/familydoctor/team-detail";// 团队医生详情
    /**
     * Keys here are prefixed OPEN_FAMILY_DOCTOR_, so they do not collide with OPEN_HOSPITAL_DETAIL
     * from MedicalRouterMap.
     */
    public static final String ROUTER_FAMILY_DOCTOR_HOSPITAL_DETAIL = "/familydoctor/hospital-detail";// 医院详情
    public static final HashMap<String, String> routerMap = new HashMap<String, String>();

    static {
        routerMap.put("OPEN_FAMILY_DOCTOR_FAMILY_DOCTOR", ROUTER_FAMILY_DOCTOR_FAMILY_DOCTOR);
        routerMap.put("OPEN_FAMILY_DOCTOR_TEAM_DETAIL", ROUTER_FAMILY_DOCTOR_TEAM_DETAIL);
        routerMap.put("OPEN_FAMILY_DOCTOR_HOSPITAL_DETAIL", ROUTER_FAMILY_DOCTOR_HOSPITAL_DETAIL);
    }
}
