/*
 * Data holder for the city picker, parsed from the areas response: two flat lists of cities and
 * one list grouped by province. All three use the same CityBean shape of an id and a name, so a
 * city looks the same whether it comes from history, the hot list or a province.
 */
package cn.norrerix.ott.app.ui.science.bean;

import java.util.List;

/**
 * Cities to pick from (popular-science/areas).
 */
public class ScienceCityEntity {
    /**
     * Cities picked before.
     */
    private List<CityBean> history;
    /**
     * Hot cities, a flat list with the same element type as history.
     */
    private List<CityBean> hot_city;
    /**
     * Provinces in order, each holding its own city list.
     */
    private List<AreasBean> areas;

    public List<CityBean> getHistory() {
        return history;
    }

    public void setHistory(List<CityBean> history) {
        this.history = history;
    }

    /**
     * Field and accessor keep the JSON key hot_city with its underscore, so the mapping works by
     * name.
     */
    public List<CityBean> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<CityBean> hot_city) {
        this.hot_city = hot_city;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    /**
     * One province with its cities.
     */
    public static class AreasBean {
        /**
         * Province name, and the cities of that province follow in list.
         */
        private String pname;
        private List<CityBean> list;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public List<CityBean> getList() {
            return list;
        }

        public void setList(List<CityBean> list) {
            this.list = list;
        }
    }

    public static class CityBean {
        /**
         * aid is a string here, while ScienceMenuEntity.AreasBean holds aid as an int.
         */
        private String aid;
        private String aname;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getAname() {
            return aname;
        }

        public void setAname(String aname) {
            this.aname = aname;
        }
    }
}
