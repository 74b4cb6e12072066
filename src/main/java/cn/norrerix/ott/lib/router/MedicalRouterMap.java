/*
 * Holds the medical module's page paths and maps each OPEN_ action key to one of them. Every key
 * here is OPEN_ plus the constant name without ROUTER_, and this map is copied first into
 * AllModuleRouterMap, so any later module map using one of these keys replaces its value there.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class MedicalRouterMap implements BaseItem {

    /**
     * Paths are full literals, so this prefix and the path constants must change together.
     */
    public static final String ROUTER_MODULE_NAME = "/medical";
    public static final String MODULE_NAME = "medical";
    public static final String ROUTER_HOSPITAL_LIST = "/medical/hospital-list";// 医院列表
    public static final String ROUTER_HOSPITAL_DETAIL = "/medical/hospital-detail";
    public static final String ROUTER_HOSPITAL_INTRODUCE = "/medical/hospital-introduce";
    public static final String ROUTER_DOCTOR_LIST = "/medical/doctor-list";// 医生列表
    public static final String ROUTER_DOCTOR_DETAIL = "/medical/doctor-detail";// 医生详情
    public static final String ROUTER_DEPARTMENT_DETAIL = "/medical/department-detail";// 科室详情
    /**
     * Paths marked need_login carry the suffix glued to the last segment, as in
     * /medical/doctor-registration-listneed_login.
     */
    public static final String ROUTER_DOCTOR_REGISTRATION_LIST = "/medical/doctor-registration-listneed_login";// 预约问诊
    public static final String ROUTER_DEPARTMENT_LIST = "/medical/department-list";// 科室列表
    public static final String ROUTER_SICKNESS_PLAN_MANAGE = "/medical/sickness-plan-manage";// 方案管理界面
    public static final String ROUTER_SICKNESS_PLAN_INFO = "/medical/sickness-plan-infoneed_login";// 方案详情界面
    public static final String ROUTER_SICKNESS_PLAN_TASK = "/medical/sickness-plan-taskneed_login";// 方案任务界面
    public static final String ROUTER_REGISTRATION_CONFIRM = "/medical/registration-user-confirm";// 预约确定界面
    public static final String ROUTER_REGISTRATION_PROFESSOR = "/medical/registration-professor";// 专家门诊预约
    public static final String ROUTER_REGISTRATION_GENERAL = "/medical/registration-general";// 普通门诊预约
    /**
     * This segment uses underscores, unlike the hyphenated others, so copy it exactly.
     */
    public static final String ROUTER_FAMOUS_CITY_DOCTOR_LIST = "/medical/famous_city_doctor_list";// 市名医列表
    public static final String ROUTER_PLAN_TASK_TEMPLATE_EXERCISE = "/medical/plan-task-exerciseneed_login";// 运动计划模板
    public static final String ROUTER_PLAN_TASK_TEMPLATE_VIDEO = "/medical/plan-task-videoneed_login";// 视频计划模板
    public static final String ROUTER_PLAN_TASK_TEMPLATE_FOOD = "/medical/plan-task-foodneed_login";// 饮食计划模板
    public static final String ROUTER_PLAN_RESULT = "/medical/plan-resultneed_login";// 方案最终结果
    /**
     * The path segment is spelled inquiry-interation; keep that spelling, as the string is passed
     * on as written.
     */
    public static final String ROUTER_INQUIRY_INTERACTION = "/medical/inquiry-interationneed_login";// 问诊交互
    public static final String ROUTER_INQUIRY_ALTER_DIALOG = "/medical/inquiry-interation-alter";// 问诊交互Alter Dialog 提示用户
    /**
     * Same base as ROUTER_INQUIRY_ALTER_DIALOG plus need_login, so the two keys give two different
     * path strings for the same segment.
     */
    public static final String ROUTER_INQUIRY_SELECT_DOCTOR = "/medical/inquiry-interation-alterneed_login";// 问诊交互Alter Dialog 更换医生
    public static final HashMap<String, String> routerMap = new HashMap<String, String>();

    static {
        // Entries are grouped by area: hospitals, doctors and departments, registration, plans,
        // then inquiry.
        routerMap.put("OPEN_HOSPITAL_LIST", ROUTER_HOSPITAL_LIST);
        routerMap.put("OPEN_HOSPITAL_DETAIL", ROUTER_HOSPITAL_DETAIL);
        routerMap.put("OPEN_HOSPITAL_INTRODUCE", ROUTER_HOSPITAL_INTRODUCE);
        routerMap.put("OPEN_DOCTOR_LIST", ROUTER_DOCTOR_LIST);
        routerMap.put("OPEN_DOCTOR_DETAIL", ROUTER_DOCTOR_DETAIL);
        routerMap.put("OPEN_DEPARTMENT_DETAIL", ROUTER_DEPARTMENT_DETAIL);
        routerMap.put("OPEN_DOCTOR_REGISTRATION_LIST", ROUTER_DOCTOR_REGISTRATION_LIST);
        routerMap.put("OPEN_DEPARTMENT_LIST", ROUTER_DEPARTMENT_LIST);
        routerMap.put("OPEN_SICKNESS_PLAN_MANAGE", ROUTER_SICKNESS_PLAN_MANAGE);
        routerMap.put("OPEN_SICKNESS_PLAN_INFO", ROUTER_SICKNESS_PLAN_INFO);
        routerMap.put("OPEN_SICKNESS_PLAN_TASK", ROUTER_SICKNESS_PLAN_TASK);
        routerMap.put("OPEN_REGISTRATION_CONFIRM", ROUTER_REGISTRATION_CONFIRM);
        routerMap.put("OPEN_REGISTRATION_PROFESSOR", ROUTER_REGISTRATION_PROFESSOR);
        routerMap.put("OPEN_REGISTRATION_GENERAL", ROUTER_REGISTRATION_GENERAL);
        routerMap.put("OPEN_FAMOUS_CITY_DOCTOR_LIST", ROUTER_FAMOUS_CITY_DOCTOR_LIST);

        // The three template keys and OPEN_PLAN_RESULT all resolve to need_login paths.
        routerMap.put("OPEN_PLAN_TASK_TEMPLATE_EXERCISE", ROUTER_PLAN_TASK_TEMPLATE_EXERCISE);
        routerMap.put("OPEN_PLAN_TASK_TEMPLATE_VIDEO", ROUTER_PLAN_TASK_TEMPLATE_VIDEO);
        routerMap.put("OPEN_PLAN_TASK_TEMPLATE_FOOD", ROUTER_PLAN_TASK_TEMPLATE_FOOD);
        routerMap.put("OPEN_PLAN_RESULT", ROUTER_PLAN_RESULT);

        routerMap.put("OPEN_INQUIRY_INTERACTION", ROUTER_INQUIRY_INTERACTION);
        routerMap.put("OPEN_INQUIRY_ALTER_DIALOG", ROUTER_INQUIRY_ALTER_DIALOG);
        routerMap.put("OPEN_INQUIRY_SELECT_DOCTOR", ROUTER_INQUIRY_SELECT_DOCTOR);
    }

}
