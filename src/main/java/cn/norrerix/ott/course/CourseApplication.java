/*
 * Configures the app on top of BaseApp: release mode, a channel read from the APK with a fixed
 * fallback name, a short version string, no extra module configs, a callback that does nothing
 * when configuration ends, and multidex set up at startup.
 */
package cn.norrerix.ott.course;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.norrerix.ott.lib.app.BaseApp;
import cn.norrerix.ott.lib.config.ConfigCallBack;
import cn.norrerix.ott.lib.config.ModuleConfig;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.mcxiaoke.packer.helper.PackerNg;

import java.util.ArrayList;
import java.util.List;

public class CourseApplication extends BaseApp {

    @Override
    public boolean isDebug() {
       return false;
    }

    @Override
    public String getChannel() {
       String channel = PackerNg.getChannel(this);
       return TextUtils.isEmpty(channel) ? "jianshendaren" : channel;
    }

    @Override
    public String getAppVersion() {
        String version = AndroidUtils.getVersion(this);
        // split takes a regex, so the dot is escaped; a version name "1.3.0" splits into "1", "3",
        // "0" and the second segment, "3", is returned.
        String[] versions = version.split("\\.");
        return versions[1];
    }

    @Override
    protected List<ModuleConfig> moduleConfig() {
        return new ArrayList<>();
    }

    @Override
    protected ConfigCallBack configEndCallBack() {
        return new ConfigCallBack() {
            @Override
            public void configEnd() {

            }
        };
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
