/*
 * Extracts zip archives packaged as app assets into a cache directory on a background thread. For
 * each asset name it remembers the path of the index.html inside the extracted folder. init must
 * run first to set the context and the target root. unZipAssets then fills a map that
 * getLocalAssetsFilePath and getLocalWebAssetsIndex read under the same lock, and both return null
 * until that asset's extraction has finished.
 */
package cn.norrerix.ott.app.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.utils.FileUtils;
import cn.norrerix.ott.lib.utils.ThreadPoolExcutor;
import cn.norrerix.ott.lib.utils.ZipUtils;

import java.io.File;
import java.util.HashMap;

public class AssetsZipMananger {
    /**
     * Keys are asset names exactly as passed to unZipAssets. The map also serves as the lock for
     * reads and writes across threads.
     */
    private HashMap<String, String> assetsRealPath;
    public static String unZipPath;
    private Context context;

    private AssetsZipMananger() {
        assetsRealPath = new HashMap<>();
    }

    public static AssetsZipMananger getInstance() {
        return AssetsZipManagerHolde.assetsZipManager;
    }

    public void init(Context context) {
        init(context, null);
    }

    public void init(Context context, String cachePath) {
        this.context = context;
        if (TextUtils.isEmpty(cachePath)) {
            // With no cachePath, the root is "assets" under the external cache dir. Either way,
            // every extracted folder is created under this root.
            this.unZipPath = context.getExternalCacheDir().getPath() + File.separator + "assets";
        } else {
            this.unZipPath = cachePath;
        }
    }

    /**
     * 获取本地assets中的文件路径
     * @param zip
     * @return
     */
    public String getLocalAssetsFilePath(String zip) {
        synchronized (assetsRealPath) {
            return assetsRealPath.get(zip);
        }
    }
    /**
     * 获取本地webassets中的index.html文件路径
     * @param zip
     * @return
     */
    public String getLocalWebAssetsIndex(String zip) {
        String path = getLocalAssetsFilePath(zip);
        return path == null ? null : "file:///" + path;
    }

    /**
     * 解压资源至外部缓存目录中
     * @param zipFile
     */
    public void unZipAssets(final String zipFile) {
        if (TextUtils.isEmpty(zipFile) || context == null) {
            return;
        }
        // Only names ending in .mp3 are extracted, and their content is still read as a zip
        // archive. AssetManager.openFd works only for assets stored uncompressed, and the Android
        // build tools leave .mp3 files uncompressed by default.
        if (!zipFile.endsWith(".mp3")) {
            return;
        }
        ThreadPoolExcutor.getInstance().executorService().execute(new Runnable() {
            @Override
            public void run() {
                AssetFileDescriptor fileDescriptor = null;
                try {
                    fileDescriptor = context.getAssets().openFd(zipFile);
                    long length = fileDescriptor.getLength();
                    // The folder name hashes the asset name joined with its byte length, so
                    // "web.mp3" of 2048 bytes hashes "web.mp32048". A changed length gives a new
                    // folder. An existing folder is reused without extracting again.
                    String zipFolderName = MD5FileUtil.getMD5String(zipFile + length);
                    File cacheFile = new File(unZipPath + File.separator + zipFolderName);
                    if (!cacheFile.exists()) {
                        cacheFile.mkdirs();
                        try {
                            ZipUtils.UnZipFolder(fileDescriptor.createInputStream(), cacheFile.getPath());
                        } catch (Exception e) {
                            // A failed unzip removes the partial folder, so a later call retries
                            // instead of reusing it. The rethrow skips recording a path for that
                            // asset.
                            FileUtils.delAllDateFile(cacheFile.getPath());
                            cacheFile.delete();
                            throw e;
                        }
                    }
                    synchronized (assetsRealPath) {
                        assetsRealPath.put(zipFile, cacheFile.getPath() + File.separator + "index.html");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

    }

    private static final class AssetsZipManagerHolde {
        private static final AssetsZipMananger assetsZipManager = new AssetsZipMananger();
    }
}
