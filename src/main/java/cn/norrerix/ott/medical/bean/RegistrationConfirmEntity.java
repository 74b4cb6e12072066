/*
 * Keeps one booking as plain string fields plus a flow flag, and turns the strings into the form
 * map of the register request. The booking screens set the hospital, department, doctor, date,
 * time and money fields, and the confirm screen sets idCard, name and phone, so genrateMap() is
 * complete only after both steps. Every string field is read through nonNull, so nothing unset
 * ever reaches the map as null. isNew is never written into the map.
 */
package cn.norrerix.ott.medical.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A registration being confirmed. The booking screens fill the hospital, department, doctor and
 * time, and pass it to the confirm screen as JSON; the confirm screen adds the chosen member (ID
 * card, name, phone) and sends genrateMap().
 */
public class RegistrationConfirmEntity {

    /**
     * Field names are not the form keys: genrateMap renames most of them, e.g. hospId is sent as
     * hid and departID as dept_id.
     */
    private String hospId;
    private String hospName;
    private String hospAddress;
    private String departID;
    private String departName;
    private String doctorID;
    private String doctorName;
    private String workDate;
    private String workType;
    private String startTime;
    private String endTime;
    private String money;
    private String idCard;
    private String name;
    private String phone;
    /**
     * The accessor pair is isNew()/setNew(), so JavaBeans-style introspection sees this property
     * as new, not isNew.
     */
    private boolean isNew;

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getHospAddress() {
        return hospAddress;
    }

    public void setHospAddress(String hospAddress) {
        this.hospAddress = hospAddress;
    }

    public String getDepartID() {
        return departID;
    }

    public void setDepartID(String departID) {
        this.departID = departID;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * true for the general and expert registration flows (medical/register-new), false for the
     * doctor detail flow (medical/register).
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Form fields for medical/register and medical/register-new. Unset values are sent as "",
     * because Retrofit rejects null values in a field map.
     */
    public Map<String, String> genrateMap() {
        // A new HashMap on each call, so callers can add or change entries without touching the
        // entity; its iteration order is not the put order.
        Map<String, String> map = new HashMap<>();
        // The keys are the server's form names: doctorID goes out as did, idCard as id_card_no and
        // phone as mobile.
        map.put("hid", nonNull(hospId));
        map.put("hospital_name", nonNull(hospName));
        map.put("hospital_address", nonNull(hospAddress));
        map.put("dept_id", nonNull(departID));
        map.put("department_name", nonNull(departName));
        map.put("did", nonNull(doctorID));
        map.put("doctor_name", nonNull(doctorName));
        map.put("work_date", nonNull(workDate));
        map.put("work_type", nonNull(workType));
        map.put("start_time", nonNull(startTime));
        map.put("end_time", nonNull(endTime));
        map.put("money", nonNull(money));
        // Nothing checks that the member fields are set: without a chosen member the map still has
        // all 15 entries, with id_card_no, name and mobile as "".
        map.put("id_card_no", nonNull(idCard));
        map.put("name", nonNull(name));
        map.put("mobile", nonNull(phone));
        return map;
    }

    /**
     * Only null is replaced; an empty string or any other value passes through unchanged, e.g.
     * nonNull(null) is "" and nonNull("2") is "2".
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
