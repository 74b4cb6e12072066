/*
 * Holds the state code and message returned when a doctor is called.
 */
package cn.norrerix.ott.rtc.bean;

public class CallDoctorBean {
    public int state;
    public String msg;
}
