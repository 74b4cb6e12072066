/*
 * Event object carrying a single integer type; AccountManager posts one under the EVENT key with
 * TYPE_LOGIN or TYPE_LOGOUT so subscribers can react when the signed-in user changes.
 */
package cn.norrerix.ott.lib.event;

public class HealthEvent {
    //事件key
    public static final String EVENT = "EVENT";
    // 事件类型
    public static final int TYPE_SELECT_AID_ADDRESS = 1;

    public static final int TYPE_LOGIN = 2;

    public static final int TYPE_LOGOUT = 3;

    public static final int TYPE_USB_ATTACHED = 4;

    public static final int TYPE_USB_DETACHED = 5;

    public static final int TYPE_CLOSE_PRODUCT_PAGE = 6;

    public static final int TYPE_PAY_SUCCESS =3301;

    /**
     * The type is mutable through setType, so one instance can be reused for another event kind.
     */
    private int type;

    public HealthEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
