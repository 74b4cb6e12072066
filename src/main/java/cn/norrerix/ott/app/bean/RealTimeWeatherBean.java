/*
 * Holds the current-weather answer as plain data: a city part and a condition part, with an
 * air-quality part nested inside the condition. Every value, the temperature included, is kept as
 * text, so a caller that needs numbers must parse them itself. The nested parts are null until
 * set, so reading getCondition().getAqi().getValue() needs a null check at each step.
 */
package cn.norrerix.ott.app.bean;

/**
 * Current weather (weather/real-time-weather).
 */
public class RealTimeWeatherBean {
    private CityBean city;
    /**
     * Null until setCondition is called; the temperature, icon and air quality are reached only
     * through it.
     */
    private ConditionBean condition;

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public ConditionBean getCondition() {
        return condition;
    }

    public void setCondition(ConditionBean condition) {
        this.condition = condition;
    }

    /**
     * Has the same two fields as WeatherBean.CityBean but is a separate type, so one cannot be
     * passed where the other is expected.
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
     * icon is a weather code such as "0".
     */
    public static class ConditionBean {
        /**
         * Text, not a number; nothing in this class parses it.
         */
        private String temp;
        private String icon;
        private String condition;
        /**
         * Null until setAqi is called, so check it before calling getValue or getAqi_text.
         */
        private AqiBean aqi;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public AqiBean getAqi() {
            return aqi;
        }

        public void setAqi(AqiBean aqi) {
            this.aqi = aqi;
        }

        /**
         * value is text too, like temp, so compare or sort it only after parsing.
         */
        public static class AqiBean {
            private String aqi_text;
            private String value;

            public String getAqi_text() {
                return aqi_text;
            }

            public void setAqi_text(String aqi_text) {
                this.aqi_text = aqi_text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
