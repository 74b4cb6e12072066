/*
 * Holds the upgrade reply. The outer object keeps only data, and UpdateData keeps the new
 * version's fields as text. isForced is the one derived value; every other member only stores or
 * returns a field.
 */
package cn.norrerix.ott.lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 升级信息（upgrade/index 接口的 data）
 */
public class UpdateInfo {

    /**
     * Null until set, so callers check it before reading any UpdateData field.
     */
    private UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    public static class UpdateData {
        /** 新版本的 versionCode（数字文本） */
        private String versionId;
        /** 新版本名，也用作下载文件名 */
        private String versionName;
        /** apk 下载地址 */
        private String packageLocation;
        /** apk 文件的 MD5 */
        private String md5;
        /** 更新说明，"/" 表示换行 */
        private String desc;
        /** "1" 表示强制升级 */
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

        /**
         * Returns the raw text, for example "1"; isForced gives the boolean reading of it.
         */
        public String getForced() {
            return forced;
        }

        public void setForced(String forced) {
            this.forced = forced;
        }

        /**
         * forced 为 "1" 时是强制升级。Not serialized, so the JSON keeps the text field "forced".
         */
        @JSONField(serialize = false, deserialize = false)
        public boolean isForced() {
            // The constant comes first, so a null forced gives false instead of throwing. "1"
            // gives true, while "0", "" or "true" give false.
            return "1".equals(forced);
        }
    }
}
