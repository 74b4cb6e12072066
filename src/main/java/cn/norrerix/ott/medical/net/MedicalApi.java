/*
 * Declares the medical module's HTTP endpoints for Retrofit: every method is a POST relative to
 * the client's base URL and returns an RxJava Observable of HttpResult wrapping the payload type.
 * Most methods send form-encoded bodies, with @Field for fixed keys and @FieldMap where the caller
 * supplies the keys. With Retrofit's RxJava adapter, a request is sent only when the returned
 * Observable is subscribed, and each new subscription sends it again.
 */
package cn.norrerix.ott.medical.net;

import cn.norrerix.ott.lib.net.retrofit.HttpResult;
import cn.norrerix.ott.medical.bean.DepartmentCategroyEntity;
import cn.norrerix.ott.medical.bean.DepartmentDetailEntity;
import cn.norrerix.ott.medical.bean.DepartmentListEntity;
import cn.norrerix.ott.medical.bean.DoctorDetailEntity;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.bean.DoctorWorkDateEntity;
import cn.norrerix.ott.medical.bean.FamousDepEntity;
import cn.norrerix.ott.medical.bean.FamousDoctorEntity;
import cn.norrerix.ott.medical.bean.FamousHosEntity;
import cn.norrerix.ott.medical.bean.GeneralRegisiterEntity;
import cn.norrerix.ott.medical.bean.HospitalDetailEntity;
import cn.norrerix.ott.medical.bean.HospitalIntroduceEntity;
import cn.norrerix.ott.medical.bean.HospitalListEntity;
import cn.norrerix.ott.medical.bean.LeftCategory;
import cn.norrerix.ott.medical.bean.RegisterTypeEntity;
import cn.norrerix.ott.medical.bean.RegistrationEntity;
import cn.norrerix.ott.medical.bean.RightContentEntity;
import cn.norrerix.ott.medical.bean.SickNessListEntity;
import cn.norrerix.ott.medical.bean.SickNessPlanEntity;
import cn.norrerix.ott.medical.bean.SickNessPlanTaskEntity;
import cn.norrerix.ott.medical.bean.WorkDateList;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MedicalApi  {
    @FormUrlEncoded
    @POST("doctor/list")
    Observable<HttpResult<List<DoctorEntity>>> getDoctorList(@Field("dept_id") String dept_id,
                                                             @Field("pageNum") String page,
                                                             @Field("pageSize") String pageSize
    );

    @FormUrlEncoded
    @POST("doctor/detail")
    Observable<HttpResult<DoctorDetailEntity>> getDoctorDetail(@Field("did") String did);
    
    /**
     * Keys come from the caller's map; Retrofit rejects a null map, key or value with an
     * IllegalArgumentException, so absent values must be left out of the map rather than put in as
     * null.
     */
    @FormUrlEncoded
    @POST("doctor/register-type")
    Observable<HttpResult<List<RegisterTypeEntity>>> getRegisiterType(@FieldMap Map<String,String> params);

    /**
     * Takes the same three fields as getDoctorNewWorkDate below but yields a list of
     * DoctorWorkDateEntity, while the newer path yields a single WorkDateList.
     */
    @FormUrlEncoded
    @POST("doctor/work-date")
    Observable<HttpResult<List<DoctorWorkDateEntity>>> getDoctorWorkDate(@Field("did") String did,
                                                                         @Field("type") String type,
                                                                         @Field("deptid") String deptid);
    @FormUrlEncoded
    @POST("doctor/work-date-new")
    Observable<HttpResult<WorkDateList>> getDoctorNewWorkDate(@Field("did") String did,
                                                                         @Field("type") String type,
                                                                         @Field("deptid") String deptid);

    /**
     * The payload is typed Object, so no bean is bound to it; register and registerNew differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("medical/register")
    Observable<HttpResult<Object>> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("medical/register-new")
    Observable<HttpResult<Object>> registerNew(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("doctor/expert-list")
    Observable<HttpResult<List<DoctorEntity>>> getExpertList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hospital/department")
    Observable<HttpResult<DepartmentListEntity>> getDepartmentList(@Field("hid") String hid);

    @FormUrlEncoded
    @POST("hospital/department-info")
    Observable<HttpResult<GeneralRegisiterEntity>> getGeneralRegisiterInfo(@Field("hid") String hid,
                                                                           @Field("did") String did);

    @FormUrlEncoded
    @POST("subscribe/index")
    Observable<HttpResult<RegistrationEntity>> getRegistrationList(@Field("hid") String hid);

    @POST("hospital/department-category")
    Observable<HttpResult<List<DepartmentCategroyEntity>>> getDepartmentCategroy();

    /**
     * Filters doctors by hid, dept_id and work_date, each sent as a String form field.
     */
    @FormUrlEncoded
    @POST("doctor/screen")
    Observable<HttpResult<List<DoctorEntity>>> getCategroyRegistrationDoctorList(@Field("hid") String hid,
                                                                                 @Field("dept_id") String dept_id,
                                                                                 @Field("work_date") String work_date);

    @FormUrlEncoded
    @POST("content/category")
    Observable<HttpResult<List<LeftCategory>>> getLeftCategory(@Field("type") String type);

    /**
     * Like getDepartmentCategroy, a POST with no form fields.
     */
    @POST("famous-doctor/department")
    Observable<HttpResult<List<FamousDepEntity>>> getFamousDepartments();
    @FormUrlEncoded
    @POST("famous-doctor/doctor")
    Observable<HttpResult<FamousDoctorEntity>> getFamousDoctors(@Field("department_id") String department_id, @Field("hid") String hid);
    @FormUrlEncoded
    @POST("famous-doctor/hospital")
    Observable<HttpResult<List<FamousHosEntity>>> getFamousHospitals(@Field("department_id") String department_id);
    /**
     * Unlike getDoctorList, paging here is typed int, and Retrofit writes each as its decimal
     * string, so page 2 of size 20 sends pageNum=2 and pageSize=20.
     */
    @FormUrlEncoded
    @POST("content/list")
    Observable<HttpResult<RightContentEntity>> getRightContent(@Field("category_id") String category_id,
                                                               @Field("pageNum") int pageNum,
                                                               @Field("pageSize") int pageSize);
    @FormUrlEncoded
    @POST("hospital/list")
    Observable<HttpResult<HospitalListEntity>> getHospitalList(@Field("city_id")String city_id);

    @FormUrlEncoded
    @POST("hospital/detail")
    Observable<HttpResult<HospitalDetailEntity>> getHospitalDetail(@Field("hid")String hid);

    @FormUrlEncoded
    @POST("hospital/detail-more")
    Observable<HttpResult<HospitalIntroduceEntity>> getHospitalIntroduce(@Field("hid")String hid);

    @FormUrlEncoded
    @POST("hospital/department-detail")
    Observable<HttpResult<DepartmentDetailEntity>> getDepartmentDetail(@Field("hid")String hid,@Field("did")String did);

    @FormUrlEncoded
    @POST("subject/list")
    Observable<HttpResult<SickNessListEntity>> getSickNessList(@Field("sid")String sid);

    @FormUrlEncoded
    @POST("plan/detail")
    Observable<HttpResult<SickNessPlanEntity>> getPlanDetail(@Field("pid")String pid);

    /**
     * Sends pid and tid together, and the payload comes back as a String rather than a bean.
     */
    @FormUrlEncoded
    @POST("account/task-complete")
    Observable<HttpResult<String>> postPlanComplete(@Field("pid")String pid, @Field("tid")String tid);

    /**
     * Uses the same pid key as getPlanDetail but the account/plan-task path, and binds the reply
     * to SickNessPlanTaskEntity.
     */
    @FormUrlEncoded
    @POST("account/plan-task")
    Observable<HttpResult<SickNessPlanTaskEntity>> getPlanTaskDetail(@Field("pid")String pid);



}
