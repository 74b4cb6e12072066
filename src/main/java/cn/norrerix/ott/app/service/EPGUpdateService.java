/*
 * Checks a remote upgrade endpoint for a forced app update, and when the server's version code is
 * higher than the installed one, makes sure a matching APK is in app-specific external storage and
 * announces it with a sticky broadcast. Control runs from onStartCommand into EPGUpdate, then
 * asynchronously into the HttpCallBack, which either reuses an earlier download whose stored MD5
 * matches or starts a download whose listener checks the file's MD5. Fields filled in onSuccess
 * are read later by the download listener. LocalData keys record whether a verified APK is ready,
 * and every outcome ends in stopSelf.
 */
package cn.norrerix.ott.app.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import cn.norrerix.ott.app.bean.UpdateInfo;
import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.app.net.UpgradeApi;
import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.downloader.DownloadHelper;
import cn.norrerix.ott.lib.net.downloader.DownloadListener;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.utils.FileUtils;
import cn.norrerix.ott.lib.utils.Lg;

import java.io.File;
import java.io.IOException;

public class EPGUpdateService  extends Service {
    private static final String TAG = "BANG.EPG.EPGUpdateService";
    /**
     * Set at the start of each EPGUpdate run; the APK is saved in this directory and checked
     * against it.
     */
    private String UpdatePath = "";//路径
    /**
     * Server-supplied file name, joined onto UpdatePath to form the APK's local path.
     */
    private String UpdateVersionName;//文件名
    /**
     * Server-supplied MD5 that both the stored hash and the freshly downloaded file must match,
     * ignoring case.
     */
    private String UpdateMd5 = null;//md5码
    /**
     * These keys, together with READY_FOR_UPDATE, UPDATE_VERSION_CODE and FORCE_UPDATE, are
     * written as a group: all cleared on failure or all filled on a verified download.
     */
    private static final String VersionName = "VersionName";//版本名
    private static final String UpdateAdress = "UpdateAdress";//地址
    private static final String MD5Key = "APKmd5";

    /**
     * Installed versionCode as a string; it stays empty if the package lookup fails, and the empty
     * check in onSuccess then stops the service.
     */
    private String vn = "";
    private String desc ="";

    /**
     * Kept as a field so the download listener can store it under UPDATE_VERSION_CODE after
     * verification.
     */
    private String versionId;//最新版本号

    /**
     * Set true in onCreate and cleared after the first start command, so only the first start of
     * each service instance runs an update check.
     */
    private boolean isRunning = false;
    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    /**
     * Convenience for callers outside the service, who only need a Context to end it.
     */
    public static void Stop(Context context) {
        Lg.i(TAG, "call Stop");
        context.stopService(new Intent(context, EPGUpdateService.class));
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Lg.i(TAG, "onStartCommand");
        // Later start commands delivered to the same running instance find the flag cleared and do
        // nothing.
        if(isRunning){
            EPGUpdate(intent,flags,startId);
        }
        isRunning = false;
        return START_STICKY_COMPATIBILITY;

    }

    public void EPGUpdate(Intent intent, int flags, int startId){
        // Recomputed on every run, so the same directory is used both for the cache check and for
        // the download target.
        UpdatePath = getApplicationContext().getExternalFilesDir(null)+"/updateapk";
        if (!FileUtils.isFileExist(UpdatePath)){
            //文件夹不存在创建
            FileUtils.creatDir(UpdatePath);
        }
        //获取当前app版本号，和接口得到的比较
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 16384);
            vn = pi.versionCode+"";
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            stopSelf();//停止服务
        }

        //决定是否更新的接口
        ServiceFactory.getInstance().createJsonService(UpgradeApi.class, AppManager.getInstance().getHost().getUpgradeApiHost()).getUpgradeInfo()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo data) {
                        // A missing body or missing data ends the service without touching any
                        // stored state.
                        if (data != null && data.getData() != null) {
                            UpdateInfo.UpdateData da = data.getData();
                            versionId = da.getVersionId();//最新版本号
                            UpdateVersionName = da.getVersionName();//文件名
                            String UpdateAddress = da.getPackageLocation();//下载地址
                            UpdateMd5 = da.getMd5();//md5
                            desc = da.getDesc();//描述
                            String forced = da.getForced();//0/1 1强制更新，0不强制更新
                            // 不更新直接停掉服务
                            if (forced == null || "0".equals(forced) || "".equals(forced)) {
                                stopSelf();
                                return;
                            }
                            //判断是否需要更新，判断的条件有现在的APP版本号和最新的版本号做对比
                            if (versionId != null && !TextUtils.isEmpty(versionId) && vn != null && !TextUtils.isEmpty(vn)) {
                                // Compared as integers, not strings: for example a server "12"
                                // against an installed "10" leads to the cache check or a
                                // download, while "10" against "10" stops the service.
                                if(Integer.parseInt(versionId)>Integer.parseInt(vn)){
                                    //判断本地是否存在apk和md5比较一致的数据，比较的是md5
                                    String APKmd5 = LocalData.getKV(MD5Key);
                                    // The server's file name is joined straight onto the
                                    // directory, so it is confined below before use.
                                    String fileAdress = UpdatePath+"/"+ UpdateVersionName;
                                    // A name such as "../x.apk" resolves outside UpdatePath and is
                                    // rejected here before any read or write.
                                    if (!isInsideDir(UpdatePath, fileAdress)) {
                                        stopSelf();
                                        return;
                                    }
                                    // The earlier download is reused only when its stored hash
                                    // matches this response's MD5 and the file still exists, so a
                                    // changed server MD5 forces a fresh download.
                                    if (!TextUtils.isEmpty(APKmd5)&& APKmd5.equalsIgnoreCase(UpdateMd5) && FileUtils.isFileDateExist(fileAdress)){
                                        //文件存在并且仍可以用
                                        _sendBroadcast(UpdateVersionName, desc, fileAdress);
                                    } else if (!TextUtils.isEmpty(UpdateAddress)){
                                        //如果文件不存在或者不可用，需要重新下载
                                        DownloadHelper.okHttpDownload(UpdateAddress.trim(), fileAdress, new DownloadListener() {
                                            @Override
                                            public void onStart() {
                                                Lg.i(TAG, "update开始下载");
                                            }

                                            @Override
                                            public void onProgress(int progress, long current, long total) {
                                                Lg.i(TAG, "update进度" + progress);
                                            }

                                            @Override
                                            public void onFinish(String url, File file) {
                                                //核对下载文件的md5
                                                String fileMd5 = null;
                                                try {
                                                    // The hash is taken from the file at the target path
                                                    // that the download was written to, not from the
                                                    // file object the listener receives.
                                                    fileMd5 = MD5FileUtil.getFileMD5String(new File(fileAdress));
                                                    // On a mismatch the whole update directory is
                                                    // emptied and every update key is reset, so the next
                                                    // run cannot reuse the bad file.
                                                    if (!UpdateMd5.equalsIgnoreCase(fileMd5)){
                                                        //md5校验未通过，删除已下载数据
                                                        Lg.i(TAG, "md5校验未通过，删除已下载数据");
                                                        FileUtils.delAllDateFile(UpdatePath);
                                                        LocalData.setKV(MD5Key,"");
                                                        LocalData.setKV(UpdateAdress,"");
                                                        LocalData.setKV(VersionName,"");
                                                        LocalData.setKV("READY_FOR_UPDATE","0");//表明没更新
                                                        LocalData.setKV("UPDATE_VERSION_CODE","0");
                                                        LocalData.setKV("FORCE_UPDATE","0");
                                                        stopSelf();
                                                    }else{
                                                        //md5通过，
                                                        Lg.i(TAG, "md5通过，下载成功");
                                                        // Storing the verified hash is what lets a later
                                                        // run's cache check at the reuse condition skip
                                                        // downloading.
                                                        LocalData.setKV(MD5Key, fileMd5);
                                                        LocalData.setKV(UpdateAdress, fileAdress);
                                                        LocalData.setKV(VersionName, UpdateVersionName);
                                                        // This flag and the FORCE_UPDATE value are set only
                                                        // after the hash has matched.
                                                        LocalData.setKV("READY_FOR_UPDATE","1");//表明下载完毕
                                                        LocalData.setKV("UPDATE_VERSION_CODE",versionId);
                                                        LocalData.setKV("FORCE_UPDATE","1");
                                                        //准备升级 发送广播
                                                        _sendBroadcast(UpdateVersionName, desc, fileAdress);
                                                    }
                                                } catch (Exception e){
                                                   // Any failure while hashing is handled the same way
                                                   // as a mismatch: files deleted, keys cleared,
                                                   // service stopped.
                                                   e.printStackTrace();
                                                    Lg.i(TAG, "Exception校验md5异常");
                                                    FileUtils.delAllDateFile(UpdatePath);
                                                    LocalData.setKV(MD5Key,"");
                                                    LocalData.setKV(UpdateAdress,"");
                                                    LocalData.setKV(VersionName,"");
                                                    LocalData.setKV("READY_FOR_UPDATE","0");
                                                    LocalData.setKV("UPDATE_VERSION_CODE","0");
                                                    LocalData.setKV("FORCE_UPDATE","0");
                                                    stopSelf();
                                                }

                                            }

                                            @Override
                                            public void onFail(String errorInfo) {
                                                // A failed download leaves no partial file or ready
                                                // flag behind, mirroring the mismatch cleanup.
                                                Lg.i(TAG, "下载失败");
                                                //下载失败，删除已下载数据
                                                FileUtils.delAllDateFile(UpdatePath);
                                                LocalData.setKV(MD5Key,"");
                                                LocalData.setKV(UpdateAdress,"");
                                                LocalData.setKV(VersionName,"");
                                                LocalData.setKV("READY_FOR_UPDATE","0");
                                                LocalData.setKV("UPDATE_VERSION_CODE","0");
                                                LocalData.setKV("FORCE_UPDATE","0");
                                                stopSelf();
                                            }
                                        });
                                    } else {
                                        stopSelf();
                                    }
                                } else {
                                    stopSelf();
                                }
                            } else {
                                stopSelf();
                            }
                        } else {
                            stopSelf();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        // Network or parse errors only stop the service; stored update state from
                        // earlier runs is left as it was.
                        stopSelf();
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        Lg.i(TAG, "onBind");
        // Returning null means clients cannot bind; the service only works through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        Lg.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. The base gets a
     * trailing separator so that a sibling like "/x/updateapk2/a.apk" does not count as inside
     * "/x/updateapk". Any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both the cached-file path and the verified-download path end here. The sticky intent carries
     * the version name, the description and the full APK path, and it stays available to receivers
     * registered after it was sent. The service then stops itself.
     */
    private void _sendBroadcast(String version, String describe, String address) {
        Intent intent = new Intent("FORCE_DOWNLOAD_SERVICE");
        intent.putExtra("vname",version);
        intent.putExtra("desc",describe);
        intent.putExtra("fileName", address);
        sendStickyBroadcast(intent);
        stopSelf();
    }
}
