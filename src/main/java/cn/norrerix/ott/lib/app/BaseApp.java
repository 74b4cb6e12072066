/*
 * Builds the network setup for the app: default hosts, an optional single-server override, and
 * request headers drawn from device, app and module data. It also feeds each module's extra data
 * into the shared Configurator. Subclasses supply the module list and the end-of-config callback,
 * and onCreate puts network setup ahead of CoreApp's configuration step.
 */
package cn.norrerix.ott.lib.app;

import android.text.TextUtils;

import cn.norrerix.ott.lib.config.ConfigCallBack;
import cn.norrerix.ott.lib.config.Configurator;
import cn.norrerix.ott.lib.config.Hosts;
import cn.norrerix.ott.lib.config.ModuleConfig;
import cn.norrerix.ott.lib.config.NetConfig;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.DeviceUtils;
import cn.norrerix.ott.lib.utils.MacUtils;

import java.util.HashMap;
import java.util.List;

public abstract class BaseApp extends CoreApp {

    /**
     * Setting that points every host at one server, e.g. "http://127.0.0.1:8080" (the web sockets
     * at ws://127.0.0.1:8080). Unset, the hosts below stay.
     */
    public static final String SERVER_PROPERTY = "ott.server";

    @Override
    public void onCreate() {
        // This runs before super.onCreate, so NetManager is already initialised when CoreApp's
        // initConfig calls configure.
        initNetConfig();//初始化网络信息配置
        super.onCreate();
    }

    /**
     * 初始化网络信息配置
     */
    protected void initNetConfig() {
        NetManager.getInstance()
                .init(new NetConfig.Builder()
                        .setHosts(generateGlobalHosts())
                        .setRequestHeader(generateGlobalHeader())
                        .build());
    }

    @Override
    protected Configurator addModuleConfigs(Configurator configurator) {
        // Each module's extra data is registered under that module's name. moduleConfig() is
        // called again on every step, so it should keep returning the same list.
        for (int i = 0; i < moduleConfig().size(); i++) {
            configurator.withExtDatas(moduleConfig().get(i).getModuleName(), moduleConfig().get(i).getExtDatas());
        }
        return configurator;
    }

    /**
     * 生成全局网络Header信息
     */
    public HashMap<String, String> generateGlobalHeader() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("mac", MacUtils.getMobileMAC(this));
        headerMap.put("platform", "b_a");
        headerMap.put("appid", getAppId());
        headerMap.put("version", "v" + AndroidUtils.getVersion(this));
        headerMap.put("agentvendorid", getChannel());
        headerMap.put("did", DeviceUtils.getDeviceId(this));
        // Only the first module's test uid and token are sent. A null or empty value leaves that
        // header out.
        if (moduleConfig().size() > 0) {
            if (!TextUtils.isEmpty(moduleConfig().get(0).getTestUid()))
                headerMap.put("uid", moduleConfig().get(0).getTestUid());
            if (!TextUtils.isEmpty(moduleConfig().get(0).getTestToken()))
                headerMap.put("token", moduleConfig().get(0).getTestToken());
        }
        return headerMap;
    }

    private String getAppId() {
        String pName = AndroidUtils.getProcessName(this);
        String appId = null;
        // The course process gets its own app id, and every other process name falls back to the
        // default id.
        switch (pName) {
            case "com.cibnhealth.ott":
                appId = "YOUR_APP_ID";
                break;
            case "com.cibnhealth.ott.course":
                appId = "YOUR_COURSE_APP_ID";
                break;
            default:
                appId = "YOUR_APP_ID";
                break;
        }
        return appId;
    }

    /**
     * 生成全局网络host信息
     */
    protected Hosts generateGlobalHosts() {
        Hosts hosts = new Hosts();
        hosts.setContentApiHost("https://epg.service.example" + "/v" + getAppVersion() + "/");
        hosts.setPayApiHost("https://pay.service.example" + "/v" + getAppVersion() + "/");
        hosts.setStatApiHost("https://stat.service.example" + "/v" + getAppVersion() + "/");
        hosts.setUpgradeApiHost("https://upgrade.service.example" + "/v" + getAppVersion() + "/");
        hosts.setUserApiHost("https://user.service.example" + "/v" + getAppVersion() + "/");
        hosts.setWxLoginWsHost("wss://user.service.example/login/");
        hosts.setWsInquiryHost("wss://user.service.example/inquiry/");
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            String http = server.endsWith("/") ? server : server + "/";
            String ws = http.replaceFirst("^http", "ws");
            hosts.setContentApiHost(http + "epg/v" + getAppVersion() + "/");
            hosts.setPayApiHost(http + "pay/v" + getAppVersion() + "/");
            hosts.setStatApiHost(http + "stat/v" + getAppVersion() + "/");
            hosts.setUpgradeApiHost(http + "upgrade/v" + getAppVersion() + "/");
            hosts.setUserApiHost(http + "user/v" + getAppVersion() + "/");
            hosts.setWxLoginWsHost(ws + "login/");
            hosts.setWsInquiryHost(ws + "inquiry/");
            hosts.setHelper(http + "static/helper.png");
            hosts.setAboutUs(http + "static/about_us.png");
        }
        return hosts;
    }

    /**
     * 设置模块独立配置类
     */
    protected abstract List<ModuleConfig> moduleConfig();

    /**
     * 配置完成回调函数
     *
     * @return ConfigCallBack
     */
    protected abstract ConfigCallBack configEndCallBack();

}
