/*
 * Holds a module's name, test uid and token, debug flag and extra data, created only through
 * Builder since the constructor is private. Values are fixed after build, though the extra-data
 * map itself is returned live.
 */
package cn.norrerix.ott.lib.config;

import android.support.annotation.NonNull;

import java.util.HashMap;

public final class ModuleConfig {

    /**
     * These empty-string defaults are always overwritten by the constructor, so any Builder field
     * left unset arrives as null.
     */
    private String moduleName = "";
    private String testUid = "";
    private String testToken = "";
    private boolean isDebug;
    private HashMap<String, Object> extDatas = new HashMap<>();

    /**
     * The NonNull annotation is not checked here; a null moduleName is stored as is.
     */
    private ModuleConfig(@NonNull String moduleName, String testUid, String testToken, boolean isDebug, HashMap<String, Object> extDatas) {
        this.moduleName = moduleName;
        this.testUid = testUid;
        this.testToken = testToken;
        this.isDebug = isDebug;
        if (extDatas != null) {
            // Shallow copy, so adding or replacing entries in the builder's map after build has no
            // effect here.
            this.extDatas.putAll(extDatas);
        }
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getTestUid() {
        return testUid;
    }

    public String getTestToken() {
        return testToken;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns the internal map, so changes made by one caller are seen by every later reader.
     */
    public HashMap<String, Object> getExtDatas() {
        return extDatas;
    }

    public static class Builder {

        private String moduleName;
        private String testUid;
        private String testToken;
        private boolean isDebug;
        private HashMap<String, Object> extDatas;

        public Builder moduleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder testUid(String testUid) {
            this.testUid = testUid;
            return this;
        }

        public Builder testToken(String testToken) {
            this.testToken = testToken;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder extData(HashMap<String, Object> extDatas) {
            this.extDatas = extDatas;
            return this;
        }

        public ModuleConfig build() {
            return new ModuleConfig(moduleName, testUid, testToken, isDebug, extDatas);
        }
    }
}
