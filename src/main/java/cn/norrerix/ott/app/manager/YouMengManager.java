/*
 * Configures the Umeng SDK, reading the app key from the "main" ext-data map. It also passes the
 * channel and phone device type, and turns on logging when the app is in debug.
 */
package cn.norrerix.ott.app.manager;

import cn.norrerix.ott.lib.config.AppManager;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * <pre>
 *     desc   : 友盟配置
 * </pre>
 */
public class YouMengManager {
    private YouMengManager() {
    }

    public static YouMengManager getInstance() {
        return YouMengManagerHolder.youMengManager;
    }


    public void init() {
        initPushAisle();

    }


    /**
     * 初始化友盟推送通道
     */
    private void initPushAisle() {
        Map<String, Object> youMengMap = AppManager.getInstance().getExtDatas("main");
        // A missing key gives a null app key, which is passed on unchanged. The cast fails if the
        // stored value is not a String. The last init argument, the push secret, is null.
        String youMengKey = (String) youMengMap.get("EXT_YOUMENG_APP_KEY");
        UMConfigure.init(AppManager.getInstance().getApplication(), youMengKey, AppManager.getInstance().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(AppManager.getInstance().isDebug());
    }

    private static final class YouMengManagerHolder {
        private static final YouMengManager youMengManager = new YouMengManager();
    }
}
