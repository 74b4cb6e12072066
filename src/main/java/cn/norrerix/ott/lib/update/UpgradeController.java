/*
 * Performs the startup upgrade check and chooses between entering home, showing an upgrade dialog,
 * or starting EPGUpdateService to download a forced update in the background. checkUpdate casts
 * the context to LifecycleProvider and showUpgradeDialog casts it to FragmentActivity, so the
 * caller must be an activity that is both. A forced package that EPGUpdateService already
 * downloaded and recorded in LocalData is offered directly when its MD5 still matches the server.
 * upgradeCallBack.enterHome is called on every path that does not show the dialog; the dialog
 * paths hand the callback to the dialog instead.
 */
package cn.norrerix.ott.lib.update;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.lib.bean.UpdateInfo;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.api.UpgradeApi;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;
import java.io.IOException;

public class UpgradeController {
    /**
     * Created on first use and reused for later calls on the same controller.
     */
    private UpgradeDialog upgradeDialog;

    public void checkUpdate(final Context context, final UpgradeCallBack upgradeCallBack) {
        HttpUtils.request(HttpUtils.getApi(UpgradeApi.class, NetManager.getHost().getUpgradeApiHost()).getUpgradeInfo(),
                (LifecycleProvider) context, new HttpCallBack<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                if (updateInfo == null || updateInfo.getData() == null) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack.enterHome();
                    }
                    return;
                }
                UpdateInfo.UpdateData updateData = updateInfo.getData();
                String versionId = updateData.getVersionId();
                String md5 = updateData.getMd5();
                String forcedUpdate = updateData.getForced();

                // An empty versionId, or one not above the installed code, falls to the else
                // branch and enters home; server "120" against installed 118 continues.
                if (!TextUtils.isEmpty(versionId) && Integer.parseInt(versionId) > AndroidUtils.getVersionCode(context)) {
                    //已下载的强制升级标识
                    String isForcedUpdate = LocalData.getKV("FORCE_UPDATE");
                    //已下载的apk版本号
                    String downloadVersionId = LocalData.getKV("UPDATE_VERSION_CODE");
                    //已存的下载的apk地址
                    String downloadPath = LocalData.getKV("UpdateAdress");
                    try {
                        // The stored download is only considered when it was recorded for this
                        // exact version and flagged forced, values written by EPGUpdateService
                        // after an MD5 match.
                        if (!TextUtils.isEmpty(downloadVersionId) && Integer.parseInt(downloadVersionId) == Integer.parseInt(versionId) && isForcedUpdate != null && !TextUtils.isEmpty(isForcedUpdate) && isForcedUpdate.equals("1")) {
                            if (FileUtils.isFileDateExist(downloadPath)) {
                                File file = new File(downloadPath);
                                String v = MD5FileUtil.getFileMD5String(file);
                                // Compares against the server's current MD5, so a package changed
                                // on the server is not offered from the old file.
                                if (md5.equalsIgnoreCase(v)) {
                                    showUpgradeDialog(context, updateData, upgradeCallBack);
                                    return;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Only exactly "1" starts the background download here; home is entered at
                    // once without waiting for it.
                    if ("1".equals(forcedUpdate)) {
                        //后台下载
                        Intent intent = new Intent(context, EPGUpdateService.class);
                        context.startService(intent);
                        if (upgradeCallBack != null) {
                            upgradeCallBack.enterHome();
                        }
                    } else {
                        // An optional update clears the forced flag, so the shortcut check above
                        // fails on the next run.
                        LocalData.setKV("FORCE_UPDATE", "0");
                        showUpgradeDialog(context, updateData, upgradeCallBack);
                    }
                } else {
                    if (upgradeCallBack != null) {
                        upgradeCallBack.enterHome();
                    }
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                if (upgradeCallBack != null) {
                    upgradeCallBack.enterHome();
                }
            }
        });
    }

    /**
     * 展示更新提示框
     */
    private void showUpgradeDialog(Context context, UpdateInfo.UpdateData upgradeInfo, UpgradeCallBack upgradeCallBack) {
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog();
        }
        // The update data travels to the dialog as a fastjson string.
        upgradeDialog.putSingleParam(JSON.toJSONString(upgradeInfo));
        upgradeDialog.setUpgradeCallBack(upgradeCallBack);
        upgradeDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "upgradeDialog");
    }

    /**
     * Continuation the caller supplies for leaving the upgrade check and opening the home screen.
     */
    public interface UpgradeCallBack {
        void enterHome();
    }
}
