/*
 * Checks the upgrade server for a newer build and then either shows an upgrade dialog, starts a
 * background update service, or lets the caller continue to home. The passed context is cast to
 * LifecycleProvider for the request and to FragmentActivity for the dialog, so it must be both.
 * Every outcome either calls enterHome directly or hands the callback to the dialog. One dialog
 * instance is kept and reused across checks.
 */
package cn.norrerix.ott.app.ui.boot.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.norrerix.ott.app.bean.UpdateInfo;
import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.app.net.UpgradeApi;
import cn.norrerix.ott.app.service.EPGUpdateService;
import cn.norrerix.ott.app.ui.boot.dialog.UpgradeDialog;
import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;
import java.io.IOException;

public class UpgradeController {
    /**
     * Created lazily on the first dialog display and reused afterwards; each show replaces its
     * data and callback.
     */
    private UpgradeDialog upgradeDialog;


    public void checkUpdate(final Context context, final UpgradeCallBack upgradeCallBack) {
        //升级更新
        HttpUtils.request(HttpUtils.getApi(UpgradeApi.class, AppManager.getHost().getUpgradeApiHost()).getUpgradeInfo(),
                (LifecycleProvider) context, new HttpCallBack<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        // An empty response is treated like "no update", so startup is never
                        // blocked.
                        if (updateInfo == null || updateInfo.getData() == null) {
                            if (upgradeCallBack != null) {
                                upgradeCallBack.enterHome();
                            }
                            return;
                        }
                        UpdateInfo.UpdateData date = updateInfo.getData();
                        String versionCode = date.getVersionId();
                        String md5 = date.getMd5();
                        String isforce = date.getForced();
                        // An update applies only when the server's versionId, as an integer, is
                        // greater than the installed version code; e.g. server "105" against
                        // installed 104 proceeds, "104" goes home.
                        if (!TextUtils.isEmpty(versionCode) && Integer.parseInt(versionCode) > AndroidUtils.getVersionCode(context)) {
                            // Values saved locally by an earlier run: the stored force flag, the
                            // version code it was for, and a local APK path.
                            String isForceNotify = LocalData.getKV("FORCE_UPDATE");
                            String localVersionCode = LocalData.getKV("UPDATE_VERSION_CODE");
                            String apkAdress = LocalData.getKV("UpdateAdress");

                            // If the stored version equals the server version, the stored flag is
                            // "1", the file exists and its MD5 matches the server MD5
                            // (case-insensitively), the dialog is shown at once and the rest is
                            // skipped.
                            try {
                                if (!TextUtils.isEmpty(localVersionCode)) {
                                    if (Integer.parseInt(localVersionCode) == Integer.parseInt(versionCode)) {
                                        if (isForceNotify != null && !TextUtils.isEmpty(isForceNotify)) {
                                            if ("1".equals(isForceNotify)) {
                                                if (FileUtils.isFileDateExist(apkAdress)) {
                                                    String fileMd5 = MD5FileUtil.getFileMD5String(new File(apkAdress));
                                                    if (md5.equalsIgnoreCase(fileMd5)) {
                                                        showUpgradeDialog(context, date, upgradeCallBack);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // A failure while reading the file for its MD5 only skips that
                                // shortcut; the normal forced or optional handling below still
                                // runs.
                                e.printStackTrace();
                            }
                            // A forced update ("1") starts the update service in the background
                            // and sends the user home without any dialog.
                            if ("1".equals(isforce)) {
                                //设置后台升级
                                Intent intent = new Intent(context, EPGUpdateService.class);
                                context.startService(intent);
                                if (upgradeCallBack != null) {
                                    upgradeCallBack.enterHome();
                                }
                            } else {
                                //   进行非强制升级
                                LocalData.setKV("FORCE_UPDATE", "0");
                                showUpgradeDialog(context, date, upgradeCallBack);
                            }
                        } else {
                            // Reached when versionId is empty or not newer than the installed
                            // build.
                            if (upgradeCallBack != null) {
                                upgradeCallBack.enterHome();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        // Request failures also go home, so a missing upgrade server does not stop
                        // the app from starting.
                        if (upgradeCallBack != null) {
                            upgradeCallBack.enterHome();
                        }
                    }
                });
    }

    /**
     * The update data goes to the dialog as a JSON string, and the callback is passed along.
     */
    private void showUpgradeDialog(Context context, UpdateInfo.UpdateData date, UpgradeCallBack upgradeCallBack) {
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog();
        }
        upgradeDialog.putSingleParam(JSON.toJSONString(date));
        upgradeDialog.setUpgradeCallBack(upgradeCallBack);
        upgradeDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "upgradeDialog");
    }

    /**
     * Called to go on to the home screen once no upgrade dialog is needed.
     */
    public interface UpgradeCallBack {
        void enterHome();
    }
}
