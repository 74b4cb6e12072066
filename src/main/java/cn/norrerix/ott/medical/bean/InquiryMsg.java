/*
 * Carries one inquiry message entry: the order code it belongs to, the sender's display name and
 * head picture, the text content and the time, each stored as a String with a getter and setter.
 */
package cn.norrerix.ott.medical.bean;

public class InquiryMsg {

    private String order_code;
    private String message_name;
    private String message_head_pic;
    private String content;
    /**
     * Time stays an unparsed String; no format is checked here, so sorting or date display must
     * parse it first.
     */
    private String time;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getMessage_name() {
        return message_name;
    }

    public void setMessage_name(String message_name) {
        this.message_name = message_name;
    }

    public String getMessage_head_pic() {
        return message_head_pic;
    }

    public void setMessage_head_pic(String message_head_pic) {
        this.message_head_pic = message_head_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
