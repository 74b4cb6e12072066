package cn.norrerix.ott.medical.bean;

/**
 * One registration type of doctor/register-type. type "1" is general registration, anything else
 * is expert registration.
 */
public class RegisterTypeEntity {

    private String type;
    private String name;
    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
