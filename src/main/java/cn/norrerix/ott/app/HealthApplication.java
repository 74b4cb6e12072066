package cn.norrerix.ott.app;

import android.text.TextUtils;

import cn.norrerix.ott.app.stat.StatAgent;
import cn.norrerix.ott.lib.app.BaseApp;
import cn.norrerix.ott.lib.config.ConfigCallBack;
import cn.norrerix.ott.lib.config.Hosts;
import cn.norrerix.ott.lib.config.ModuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主应用Application：各模块配置（"main"、"speech"）、页面统计等启动项。
 * ARouter is started by the Configurator's CommonInnerHandler when CoreApp configures.
 */
public class HealthApplication extends BaseApp {

    /**
     * Setting that points every host at one server, e.g. "http://127.0.0.1:8080" (the web sockets
     * at ws://127.0.0.1:8080). Unset, the code's own hosts stay.
     */
    public static final String SERVER_PROPERTY = "ott.server";

    @Override
    public void onCreate() {
        super.onCreate();
        StatAgent.init();
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    protected Hosts generateGlobalHosts() {
        Hosts hosts = super.generateGlobalHosts();
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            String http = server.endsWith("/") ? server : server + "/";
            String ws = http.replaceFirst("^http", "ws");
            String version = "v" + getAppVersion() + "/";
            hosts.setContentApiHost(http + "epg/" + version);
            hosts.setUserApiHost(http + "user/" + version);
            hosts.setPayApiHost(http + "pay/" + version);
            hosts.setStatApiHost(http + "stat/" + version);
            hosts.setUpgradeApiHost(http + "upgrade/" + version);
            hosts.setWxLoginWsHost(ws + "login/");
            hosts.setWsInquiryHost(ws + "inquiry/");
            hosts.setHelper(http + "static/helper.png");
            hosts.setAboutUs(http + "static/about_us.png");
        }
        return hosts;
    }

    @Override
    protected List<ModuleConfig> moduleConfig() {
        List<ModuleConfig> modules = new ArrayList<>();
        HashMap<String, Object> main = new HashMap<>();
        main.put("EXT_BAIDU_SPEACK_APP_ID", "YOUR_BAIDU_APP_ID");
        main.put("EXT_BAIDU_SPEACK_APP_KEY", "YOUR_BAIDU_APP_KEY");
        main.put("EXT_BAIDU_SPEACK_APP_SECRET", "YOUR_BAIDU_APP_SECRET");
        main.put("EXT_YOUMENG_APP_KEY", "YOUR_YOUMENG_APP_KEY");
        modules.add(new ModuleConfig.Builder().moduleName("main").extData(main).build());
        HashMap<String, Object> speech = new HashMap<>();
        speech.put("QUAVADOR_K_PRODUCT_ID", "YOUR_PRODUCT_ID");
        speech.put("QUAVADOR_K_ALIAS_KEY", "YOUR_ALIAS_KEY");
        speech.put("QUAVADOR_K_USER_ID", "YOUR_USER_ID");
        speech.put("QUAVADOR_K_API_KEY", "YOUR_API_KEY");
        speech.put("QUAVADOR_K_PRODUCT_KEY", "YOUR_PRODUCT_KEY");
        speech.put("QUAVADOR_K_PRODUCT_SECRET", "YOUR_PRODUCT_SECRET");
        speech.put("QUAVADOR_K_DEVICE_ID", "YOUR_DEVICE_ID");
        modules.add(new ModuleConfig.Builder().moduleName("speech").extData(speech).build());
        return modules;
    }

    @Override
    protected ConfigCallBack configEndCallBack() {
        return new ConfigCallBack() {
            @Override
            public void configEnd() {

            }
        };
    }
}
