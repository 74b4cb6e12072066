package cn.norrerix.ott.app.bean;

/**
 * Upgrade check (upgrade/index).
 */
public class UpdateInfo {
    private UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    /**
     * versionId is the versionCode as text; forced is "1" for a forced upgrade.
     */
    public static class UpdateData {
        private String versionId;
        private String versionName;
        private String packageLocation;
        private String md5;
        private String desc;
        private String forced;

        public String getVersionId() {
            return versionId;
        }

        public void setVersionId(String versionId) {
            this.versionId = versionId;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getPackageLocation() {
            return packageLocation;
        }

        public void setPackageLocation(String packageLocation) {
            this.packageLocation = packageLocation;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getForced() {
            return forced;
        }

        public void setForced(String forced) {
            this.forced = forced;
        }
    }
}
