/*
 * Holds one registration as display text in hname, person, date, department_name, price and
 * stateText. Nothing is parsed or validated.
 */
package cn.norrerix.ott.app.bean;

/**
 * One registration of the user (account/service, category 2).
 */
public class RegisitEntity {
    private String hname;
    private String person;
    /**
     * Text in whatever format the answer used; sorting or comparing dates needs a parser first.
     */
    private String date;
    private String department_name;
    /**
     * Text as well, with no currency or number handling here.
     */
    private String price;
    /**
     * The state as text, shown as it is.
     */
    private String stateText;

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }
}
