/*
 * Runs a background check for a forced upgrade and, when the server reports a newer forced
 * version, downloads that APK into an "updateapk" directory under the app's external files dir,
 * verifies its MD5 and announces it with a sticky "FORCE_DOWNLOAD_SERVICE" broadcast. onCreate
 * raises isRunning, so only the first onStartCommand after the service is created runs EPGUpdate.
 * The LocalData keys written here (APKmd5, UpdateAdress, VersionName, READY_FOR_UPDATE,
 * UPDATE_VERSION_CODE, FORCE_UPDATE) are shared with UpgradeController, which reads FORCE_UPDATE,
 * UPDATE_VERSION_CODE and UpdateAdress to offer an already downloaded file. Skip, success and
 * failure outcomes end with stopSelf.
 */
package cn.norrerix.ott.lib.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.lib.bean.UpdateInfo;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.api.UpgradeApi;
import cn.norrerix.ott.lib.net.downloader.DownloadHelper;
import cn.norrerix.ott.lib.net.downloader.DownloadListener;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.utils.FileUtils;
import cn.norrerix.ott.lib.utils.Lg;

import java.io.File;
import java.io.IOException;

public class EPGUpdateService extends Service {
    private static final String TAG = "BANG.EPG.EPGUpdateService";
    /**
     * LocalData key under which the path of the verified APK is stored; UpgradeController reads
     * the same literal key.
     */
    private static final String UpdateAdress = "UpdateAdress";
    /**
     * LocalData key holding the MD5 of the last verified download, compared against the server MD5
     * to skip a repeat download.
     */
    private static final String MD5Key = "APKmd5";
    private static final String VersionName = "VersionName";
    /**
     * Set at the start of each EPGUpdate run; the downloaded file and the isInsideDir check both
     * use it.
     */
    private String UpdatePath = ""; //存放升级apk的目录
    /**
     * MD5 reported by the server; the finished download must match it, ignoring case.
     */
    private String UpdateMd5 = null;
    /**
     * Installed versionCode as a string; it stays "" if the package lookup fails, which later
     * makes onSuccess stop the service.
     */
    private String vn = "";
    private String desc = "";
    private String versionId;
    private String UpdateVersionName;
    /**
     * Guards against re-running the update while this instance lives; cleared after the first
     * start.
     */
    private boolean isRunning = false;

    public EPGUpdateService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    public static void Stop(Context context) {
        Lg.i(TAG, "call Stop");
        context.stopService(new Intent(context, EPGUpdateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Lg.i(TAG, "onStartCommand");
        // A second startService on the same live instance finds isRunning false and only returns,
        // so at most one check runs per service creation.
        if (isRunning == true) {
            EPGUpdate(intent, flags, startId);
        }
        isRunning = false;
        return START_STICKY_COMPATIBILITY;
    }

    /*
     * 升级
     */
    public void EPGUpdate(Intent intent, int flags, int startId) {
        // Per-app external storage location, so no storage permission is involved in writing the
        // APK.
        UpdatePath = getApplicationContext().getExternalFilesDir(null) + "/updateapk";
        if (!FileUtils.isFileExist(UpdatePath)) {//检查是否存在apk下载目录
            FileUtils.creatDir(UpdatePath);//创建文件夹
        }
        //获取app版本号
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Example: versionCode 104 becomes "104", compared numerically with the server
            // versionId later.
            vn = "" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            // The request below still runs after this; the empty vn then makes onSuccess stop
            // again.
            stopSelf();
        }
        ServiceFactory.getInstance().createJsonService(UpgradeApi.class, NetManager.getHost().getUpgradeApiHost())
                .getUpgradeInfo()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        if (updateInfo == null || updateInfo.getData() == null) {
                            stopSelf();
                            return;
                        }
                        UpdateInfo.UpdateData updateData = updateInfo.getData();
                        versionId = updateData.getVersionId();
                        UpdateVersionName = updateData.getVersionName();
                        String umurl = updateData.getPackageLocation();
                        UpdateMd5 = updateData.getMd5();
                        desc = updateData.getDesc();
                        String forcedUpdate = updateData.getForced();

                        // Any value other than null, "" or "0" counts as forced here, so both "1"
                        // and "2" continue.
                        if (null == forcedUpdate || "0".equals(forcedUpdate) || "".equals(forcedUpdate)) {
                            stopSelf();
                            return;
                        } else {
                            // Only a strictly newer version proceeds: versionId "105" with vn
                            // "104" continues, while "104" with "104" stops.
                            if (versionId == null || TextUtils.isEmpty(versionId) || vn == null || TextUtils.isEmpty(vn) || Integer.parseInt(versionId) <= Integer.parseInt(vn)) {
                                stopSelf();
                                return;
                            } else {
                                String MD5 = LocalData.getKV(MD5Key);
                                // The file is named after the server's versionName and lives
                                // directly under UpdatePath.
                                String tmpfilepath = UpdatePath + "/" + UpdateVersionName;
                                // Rejects names that resolve outside the update directory, such as
                                // "../x", and also an empty name, whose canonical path equals the
                                // directory itself.
                                if (!isInsideDir(UpdatePath, tmpfilepath)) {
                                    stopSelf();
                                    return;
                                }
                                //有MD5值存在时需校验MD5值是否匹配，存在升级数据并且请求接口的MD5值与本地存的MD5相同不需要在下载直接进行安装
                                if (!TextUtils.isEmpty(MD5) && MD5.equalsIgnoreCase(UpdateMd5) && FileUtils.isFileDateExist(tmpfilepath)) {
                                    _sendBroadcast(UpdateVersionName, desc, tmpfilepath);
                                } else {
                                    if (!TextUtils.isEmpty(umurl)) {
                                        //okhttp下载
                                        DownloadHelper.okHttpDownload(umurl.trim(), tmpfilepath,
                                                new DownloadListener() {
                                                    @Override
                                                    public void onStart() {
                                                        Lg.i(TAG, "update开始下载");
                                                    }

                                                    @Override
                                                    public void onProgress(int currentProgress, long currentSize, long totalSize) {
                                                        Lg.i(TAG, "update进度" + currentProgress);
                                                    }

                                                    @Override
                                                    public void onFinish(String url, File file) {
                                                        try {
                                                            // Hashes the file at tmpfilepath rather than the
                                                            // file argument passed to the callback.
                                                            String v = MD5FileUtil.getFileMD5String(new File(tmpfilepath));
                                                            // On mismatch the whole update directory is cleared
                                                            // and every shared key reset, so UpgradeController
                                                            // finds FORCE_UPDATE "0" and won't offer the file.
                                                            if (!UpdateMd5.equalsIgnoreCase(v)) {
                                                                Lg.i(TAG, "md5校验未通过，删除已下载数据");
                                                                FileUtils.delAllDateFile(UpdatePath);
                                                                LocalData.setKV(MD5Key, "");
                                                                LocalData.setKV(UpdateAdress, "");
                                                                LocalData.setKV(VersionName, "");
                                                                LocalData.setKV("READY_FOR_UPDATE", "0");
                                                                LocalData.setKV("UPDATE_VERSION_CODE", "0");
                                                                LocalData.setKV("FORCE_UPDATE", "0");
                                                                stopSelf();
                                                            } else {
                                                                Lg.i(TAG, "md5通过，下载成功");
                                                                // Records the verified hash, path, name and version
                                                                // so a later check can offer this file without
                                                                // downloading.
                                                                LocalData.setKV(MD5Key, v);
                                                                LocalData.setKV(UpdateAdress, tmpfilepath);
                                                                LocalData.setKV(VersionName, UpdateVersionName);
                                                                LocalData.setKV("READY_FOR_UPDATE", "1");
                                                                LocalData.setKV("UPDATE_VERSION_CODE", versionId);
                                                                LocalData.setKV("FORCE_UPDATE", "1");
                                                                // Announces the ready file; _sendBroadcast also
                                                                // stops the service.
                                                                _sendBroadcast(UpdateVersionName, desc, tmpfilepath);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            Lg.i(TAG, "Exception校验md5异常");
                                                            FileUtils.delAllDateFile(UpdatePath);
                                                            LocalData.setKV(MD5Key, "");
                                                            LocalData.setKV(UpdateAdress, "");
                                                            LocalData.setKV(VersionName, "");
                                                            LocalData.setKV("READY_FOR_UPDATE", "0");
                                                            LocalData.setKV("UPDATE_VERSION_CODE", "0");
                                                            LocalData.setKV("FORCE_UPDATE", "0");
                                                            stopSelf();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String errorInfo) {
                                                        Lg.i(TAG, "下载失败");
                                                        FileUtils.delAllDateFile(UpdatePath);
                                                        LocalData.setKV(MD5Key, "");
                                                        LocalData.setKV(UpdateAdress, "");
                                                        LocalData.setKV(VersionName, "");
                                                        LocalData.setKV("READY_FOR_UPDATE", "0");
                                                        LocalData.setKV("UPDATE_VERSION_CODE", "0");
                                                        LocalData.setKV("FORCE_UPDATE", "0");
                                                        stopSelf();
                                                    }
                                                });
                                    } else {
                                        stopSelf();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        // Network or parse errors end the service without touching stored data.
                        stopSelf();
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        Lg.i(TAG, "onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        Lg.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing; appending the separator
     * stops "/a/updateapk2/x" from matching base "/a/updateapk". An IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends vname, desc and the full APK path as fileName; being sticky, a receiver registered
     * after the send still gets the last intent. Stops the service afterwards.
     */
    private void _sendBroadcast(String vname, String info, String fileName) {
        Intent intent = new Intent("FORCE_DOWNLOAD_SERVICE");
        intent.putExtra("vname", vname);
        intent.putExtra("desc", info);
        intent.putExtra("fileName", fileName);
        sendStickyBroadcast(intent);
        stopSelf();
    }

}
