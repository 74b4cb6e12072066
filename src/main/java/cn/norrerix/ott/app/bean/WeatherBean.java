/*
 * Holds a city and a list of daily forecasts as text, and adds parsed views of each day:
 * getPredictDateParsed reshapes the date, and getTempDayParsed and getTempNightParsed turn the
 * temperature text into ints through the shared parseTemp. The parsed getters read the raw fields
 * on every call, so after a setter runs they reflect the new value; nothing is cached.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Forecast of the coming days (weather/get-six-days-weather).
 */
public class WeatherBean {
    private CityBean city;
    /**
     * Null until set; nothing here checks how many days it holds or their order.
     */
    private List<ForecastBean> forecast;

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public List<ForecastBean> getForecast() {
        return forecast;
    }

    public void setForecast(List<ForecastBean> forecast) {
        this.forecast = forecast;
    }

    /**
     * Has the same two fields as RealTimeWeatherBean.CityBean but is a separate type.
     */
    public static class CityBean {
        private String pname;
        private String name;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One day. predictDate is "yyyy-MM-dd"; the temperatures are whole degrees as text.
     */
    public static class ForecastBean {
        private String predictDate;
        private String week;
        /**
         * conditionIdDay and conditionDay are two separate text fields; neither is derived from
         * the other here.
         */
        private String conditionIdDay;
        private String conditionDay;
        private String conditionNight;
        private String tempDay;
        private String tempNight;
        private String windDirDay;
        /**
         * Text, and unlike the temperatures it has no parsed getter.
         */
        private String windLevelDay;

        /**
         * predictDate as "MM月dd日", e.g. "2019-05-20" gives "05月20日". Other text is returned as it is.
         */
        public String getPredictDateParsed() {
            // The checks guard the substring calls: null is passed through, a string shorter than
            // 10 characters would throw, and a dash at index 4 is the only test of shape. So
            // "2019-05-20" is reshaped, while "20190520" is returned as it is. The character at
            // index 7 and the digits themselves are not checked.
            if (predictDate != null && predictDate.length() >= 10 && predictDate.charAt(4) == '-') {
                // Indexes 5 to 7 give the month and 8 to 10 the day, so "2019-05-20 08:00" also
                // gives "05月20日"; anything after index 10 is ignored.
                return predictDate.substring(5, 7) + "月" + predictDate.substring(8, 10) + "日";
            }
            return predictDate;
        }

        public int getTempDayParsed() {
            // For a tempDay of "28" this returns 28; for " -3 " it returns -3 after the trim.
            return parseTemp(tempDay);
        }

        public int getTempNightParsed() {
            // Same rules as the day value; a missing tempNight gives 0.
            return parseTemp(tempNight);
        }

        /**
         * Whole degrees; 0 when the text is empty or not a number.
         */
        private static int parseTemp(String temp) {
            // Catches every exception, so a null temp (which throws on trim), "", "25.5" and a
            // number beyond the int range all give 0. A real reading of 0 degrees therefore cannot
            // be told apart from a failed parse.
            try {
                return Integer.parseInt(temp.trim());
            } catch (Exception e) {
                return 0;
            }
        }

        public String getPredictDate() {
            return predictDate;
        }

        public void setPredictDate(String predictDate) {
            this.predictDate = predictDate;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getConditionIdDay() {
            return conditionIdDay;
        }

        public void setConditionIdDay(String conditionIdDay) {
            this.conditionIdDay = conditionIdDay;
        }

        public String getConditionDay() {
            return conditionDay;
        }

        public void setConditionDay(String conditionDay) {
            this.conditionDay = conditionDay;
        }

        public String getConditionNight() {
            return conditionNight;
        }

        public void setConditionNight(String conditionNight) {
            this.conditionNight = conditionNight;
        }

        public String getTempDay() {
            return tempDay;
        }

        public void setTempDay(String tempDay) {
            this.tempDay = tempDay;
        }

        public String getTempNight() {
            return tempNight;
        }

        public void setTempNight(String tempNight) {
            this.tempNight = tempNight;
        }

        public String getWindDirDay() {
            return windDirDay;
        }

        public void setWindDirDay(String windDirDay) {
            this.windDirDay = windDirDay;
        }

        public String getWindLevelDay() {
            return windLevelDay;
        }

        public void setWindLevelDay(String windLevelDay) {
            this.windLevelDay = windLevelDay;
        }
    }
}
