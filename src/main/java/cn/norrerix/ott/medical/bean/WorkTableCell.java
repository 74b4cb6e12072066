package cn.norrerix.ott.medical.bean;

/**
 * One cell of the work-date table (doctor/work-date-new). An empty name means nothing can be booked
 * in that half day. focus is not sent by the server: the table adapter sets it to say whether the
 * cell may take focus.
 */
public class WorkTableCell {

    private String name;
    private String price;
    private String day;
    private String type;
    private boolean focus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
