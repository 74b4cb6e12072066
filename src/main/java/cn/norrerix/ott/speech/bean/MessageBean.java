package cn.norrerix.ott.speech.bean;

/**
 * One line of the voice dialog shown on the speech panel: what the user said (TYPE_INPUT) or what
 * the assistant answered (TYPE_OUTPUT). DDSService keeps these in a LinkedList that the message
 * observer fills and the dialog adapter shows.
 */
public class MessageBean {

    public static final int TYPE_INPUT = 1;
    public static final int TYPE_OUTPUT = 2;

    private String text;
    private int type;

    public MessageBean() {
    }

    public MessageBean(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
