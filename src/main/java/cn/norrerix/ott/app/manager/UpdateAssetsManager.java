/*
 * Singleton, created lazily through the holder class. Its checkAssetsUpdate reads the stored
 * assets version from SimpleCacheManager, falling back to "1" when none is stored. The Handler
 * binds to the Looper of whichever thread first calls getInstance.
 */
package cn.norrerix.ott.app.manager;

import android.content.Context;
import android.os.Handler;

import cn.norrerix.ott.lib.cache.SimpleCacheManager;

public class UpdateAssetsManager {
    private Handler handler;

    private UpdateAssetsManager() {
        handler = new Handler();
    }

    public static UpdateAssetsManager getInstance() {
        return UpdateAssetsManagerHolder.updateAssetsManager;
    }

    public void checkAssetsUpdate(Context context) {
        String localVersion = SimpleCacheManager.getInstance().getString(context, "assets_version", "1");

    }

    private static final class UpdateAssetsManagerHolder {
        private static final UpdateAssetsManager updateAssetsManager = new UpdateAssetsManager();
    }
}
