/*
 * Starts the app and supplies the settings its BaseApp base asks for. onCreate first runs
 * BaseApp's own startup, then sets up page statistics, push and the assets zip manager, unpacks
 * the asset "h5.mp3" and starts DDSService. The overrides give BaseApp the APK's packed channel
 * (or BaseApp's default), a debug flag that is always false, and a fresh list of two module
 * configurations, "main" then "speech", each carrying a map of string values. The
 * end-of-configuration callback does nothing.
 */
package cn.norrerix.ott.app;

import android.content.Intent;
import android.text.TextUtils;

import cn.norrerix.ott.app.manager.AssetsZipMananger;
import cn.norrerix.ott.app.manager.JPushManager;
import cn.norrerix.ott.app.stat.StatAgent;
import cn.norrerix.ott.lib.app.BaseApp;
import cn.norrerix.ott.lib.config.ConfigCallBack;
import cn.norrerix.ott.lib.config.ModuleConfig;
import cn.norrerix.ott.speech.DDSService;

import com.mcxiaoke.packer.helper.PackerNg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主应用Application：各模块配置（"main"、"speech"）、页面统计、推送等启动项。
 * ARouter is started by the Configurator's CommonInnerHandler when CoreApp configures.
 */
public class HealthApplication extends BaseApp {

    @Override
    public void onCreate() {
        // BaseApp's startup runs before any of this app's own start items.
        super.onCreate();
        StatAgent.init();
        JPushManager.getInstance().init();
        // init(this) runs on the same singleton before unZipAssets, so the unzip happens only
        // after the manager has been given this Application.
        AssetsZipMananger.getInstance().init(this);
        AssetsZipMananger.getInstance().unZipAssets("h5.mp3");
        startService(new Intent(this, DDSService.class));
    }

    /** The channel packed into the APK (PackerNg); the default channel when none is. */
    @Override
    public String getChannel() {
        String channel = PackerNg.getChannel(this);
        // TextUtils.isEmpty treats both null and "" as empty, so an APK with no channel packed
        // into it falls back to BaseApp's channel.
        return TextUtils.isEmpty(channel) ? super.getChannel() : channel;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    protected List<ModuleConfig> moduleConfig() {
        // A new list and new maps are built on each call, so nothing is shared between calls.
        List<ModuleConfig> modules = new ArrayList<>();
        HashMap<String, Object> main = new HashMap<>();
        // The "main" module gets four string entries as its extra data.
        main.put("EXT_BAIDU_SPEACK_APP_ID", "YOUR_BAIDU_APP_ID");
        main.put("EXT_BAIDU_SPEACK_APP_KEY", "YOUR_BAIDU_APP_KEY");
        main.put("EXT_BAIDU_SPEACK_APP_SECRET", "YOUR_BAIDU_APP_SECRET");
        main.put("EXT_YOUMENG_APP_KEY", "YOUR_YOUMENG_APP_KEY");
        modules.add(new ModuleConfig.Builder().moduleName("main").extData(main).build());
        HashMap<String, Object> speech = new HashMap<>();
        // The "speech" module gets seven string entries, each under a QUAVADOR_K_ key.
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
