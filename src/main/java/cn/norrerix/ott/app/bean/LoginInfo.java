package cn.norrerix.ott.app.bean;

/**
 * Device login (authentication/index). The app goes on only when success is true and state is
 * "1111".
 */
public class LoginInfo {
    private boolean success;
    private String state;
    private StartBean start;
    private AddressListBean addressList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public StartBean getStart() {
        return start;
    }

    public void setStart(StartBean start) {
        this.start = start;
    }

    public AddressListBean getAddressList() {
        return addressList;
    }

    public void setAddressList(AddressListBean addressList) {
        this.addressList = addressList;
    }

    /**
     * The splash: an image, or a video when image is false; duration in seconds.
     */
    public static class StartBean {
        private String url;
        private boolean image;
        private int duration;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isImage() {
            return image;
        }

        public void setImage(boolean image) {
            this.image = image;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * Host overrides; each non-empty one replaces the built-in host.
     */
    public static class AddressListBean {
        private String user;
        private String epg;
        private String stat;
        private String pay;
        private String upgrade;
        private String wxLogin;
        private String wsInquiry;
        private String helper;
        private String aboutUs;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getEpg() {
            return epg;
        }

        public void setEpg(String epg) {
            this.epg = epg;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(String upgrade) {
            this.upgrade = upgrade;
        }

        public String getWxLogin() {
            return wxLogin;
        }

        public void setWxLogin(String wxLogin) {
            this.wxLogin = wxLogin;
        }

        public String getWsInquiry() {
            return wsInquiry;
        }

        public void setWsInquiry(String wsInquiry) {
            this.wsInquiry = wsInquiry;
        }

        public String getHelper() {
            return helper;
        }

        public void setHelper(String helper) {
            this.helper = helper;
        }

        public String getAboutUs() {
            return aboutUs;
        }

        public void setAboutUs(String aboutUs) {
            this.aboutUs = aboutUs;
        }
    }
}
