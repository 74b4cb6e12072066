/*
 * Constants for video call states, which are sent to the server and matched against call state
 * messages from the bus.
 */
package cn.norrerix.ott.rtc.bean;

public class RtcState {
    public static final String TYPE_OVER_TIME = "0";//超时未接听
    public static final String TYPE_ING = "1";//对方接听
    public static final String TYPE_REFUSE = "2";//对方拒绝接听
    public static final String TYPE_END = "3";//对方挂断
    public static final String TYPE_WAITING = "4";//等待对方接听

    public String channelName;
    /**
     * Holds one of the TYPE_ codes above, as a string.
     */
    public String rtcState;
}
