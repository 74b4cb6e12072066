/*
 * Data holder for one menu and the filters it offers: sort orders, categories, areas and
 * hospitals, each a small class with an id and a name. All lists except hotNewList are private
 * with a getter and setter; hotNewList is a public field with no accessors, so callers reach it
 * directly.
 */
package cn.norrerix.ott.app.ui.science.bean;

import java.util.List;

/**
 * One menu of the popular science list (popular-science/menu) with its filters.
 */
public class ScienceMenuEntity {
    /**
     * The menu id and name are strings, while every nested filter id is an int.
     */
    private String mid;
    private String mname;
    /**
     * Sort orders; the first is the default. Callers read the field.
     */
    public List<HotNew> hotNewList;
    private List<CategoryBean> category;
    /**
     * Entry 1 is the default city.
     */
    private List<AreasBean> areas;
    /**
     * Hospitals to filter by, each with an int id.
     */
    private List<HospitalBean> hospital;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public List<HospitalBean> getHospital() {
        return hospital;
    }

    public void setHospital(List<HospitalBean> hospital) {
        this.hospital = hospital;
    }

    public static class HotNew {
        /**
         * Sort id, an int like the other nested ids.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class CategoryBean {
        /**
         * Category id; cid and cname map from the JSON keys of the same names.
         */
        private int cid;
        private String cname;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }

    /**
     * Shares its name with ScienceCityEntity.AreasBean but holds a single area rather than a
     * province with a list, so an import has to pick the right one.
     */
    public static class AreasBean {
        /**
         * Here aid is an int, but in ScienceCityEntity.CityBean it is a string, so a value taken
         * from one needs conversion before use in the other.
         */
        private int aid;
        private String aname;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getAname() {
            return aname;
        }

        public void setAname(String aname) {
            this.aname = aname;
        }
    }

    public static class HospitalBean {
        /**
         * Hospital id and name, read by the same id-and-name pattern as the other filters.
         */
        private int hid;
        private String hname;

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public String getHname() {
            return hname;
        }

        public void setHname(String hname) {
            this.hname = hname;
        }
    }
}
