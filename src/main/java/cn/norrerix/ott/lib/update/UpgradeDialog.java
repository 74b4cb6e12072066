/*
 * Shows an upgrade prompt built from a JSON parameter, then either installs a saved APK whose MD5
 * already matches or downloads it with a progress bar, checks its MD5, reports completion to the
 * upgrade server and opens the package installer. initView must run before initData, because
 * initData calls showNewVersion, which reads rl_update and wires every button. switchView moves
 * among three states: downloading, a stop prompt, and back to downloading. Leaving through skip,
 * cancel, a failed download or a bad MD5 dismisses the dialog and calls upgradeCallBack.enterHome
 * if a callback is set. A forced quit finishes the activity and ends the process.
 */
package cn.norrerix.ott.lib.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrerix.ott.app.db.LocalData;
import cn.norrerix.ott.lib.bean.UpdateInfo;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.api.UpgradeApi;
import cn.norrerix.ott.lib.net.downloader.DownloadHelper;
import cn.norrerix.ott.lib.net.downloader.DownloadListener;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.util.MD5FileUtil;
import cn.norrerix.ott.lib.utils.FileUtils;
import cn.norrerix.ott.lib.utils.Lg;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.cibnhealth.ott.lib.R;

import java.io.File;
import java.io.IOException;

import rx.functions.Actions;

public class UpgradeDialog extends AbsDialogFragment {
    private final String TAG = "BANG.EPG.SplashActivity";


    private RelativeLayout rl_update = null;
    private TextView newversion;
    private TextView newversion_desc;
    private TextView loading_desc;
    private TextView loading_wait_desc;
    private TextView stop_loading_desc;
    private Button loading;
    private Button update;
    private Button quit;
    private Button tooslow;
    private Button skip;
    private Button stop_loading_ok;
    private Button stop_loading_cancel;
    private String updatePath = "";
    private String Updatedesc = "";
    private String UpdateVersionName;
    /**
     * Expected digest, compared with equalsIgnoreCase against the computed file MD5, so hex case
     * does not matter; it stays null until initData runs.
     */
    private String UpdateMd5 = null;
    private String packageLocation = null;
    private ProgressBar loadingproBar = null;
    /**
     * Sent as a decimal string in the upgradeDownFinished report, so 0 is sent as "0".
     */
    private int count = 0;

    private UpgradeController.UpgradeCallBack upgradeCallBack;

    /**
     * Chooses both where the APK is stored and whether quit exits the app or just goes home.
     */
    private boolean isForced;

    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_flt;
    }

    public void setUpgradeCallBack(UpgradeController.UpgradeCallBack upgradeCallBack) {
        this.upgradeCallBack = upgradeCallBack;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set here, because showNewVersion finds every child view through rl_update.
        rl_update = getRootView().findViewById(R.id.updateview);
    }

    @Override
    protected void initData() {
        super.initData();
        // The single string parameter must hold UpdateData JSON; its fields are copied into this
        // dialog's fields before the view is filled.
        UpdateInfo.UpdateData updateData = JSON.parseObject(getSingleParam(), UpdateInfo.UpdateData.class);
        UpdateVersionName = updateData.getVersionName();
        UpdateMd5 = updateData.getMd5();
        packageLocation = updateData.getPackageLocation();
        UpdateMd5 = updateData.getMd5();
        Updatedesc = updateData.getDesc();
        isForced = updateData.isForced();
        showNewVersion();
    }

    /**
     * 弹出更新提示
     */
    private void showNewVersion() {
        final String fileName;
        // A forced update uses the path saved under the "UpdateAdress" key; an optional one builds
        // a path from the version name, e.g. "2.1.0" gives ".../updateapk/2.1.0.apk" under the
        // app's external files directory.
        if (isForced) {
            fileName = LocalData.getKV("UpdateAdress");
        } else {
            File files = getContext().getExternalFilesDir(null);
            String path = files + "/" + "updateapk";
            // Creates the folder first so the download has a directory to write into.
            if (!FileUtils.isFileExist(path)) {
                FileUtils.creatDir(path);
            }
            fileName = path + "/" + UpdateVersionName + ".apk";
        }
        rl_update.setVisibility(View.VISIBLE);
        newversion = rl_update.findViewById(R.id.newversion);
        newversion_desc = rl_update.findViewById(R.id.newversion_desc);
        loading_desc = rl_update.findViewById(R.id.loading_desc);
        loading_wait_desc = rl_update.findViewById(R.id.loading_wait_desc);
        stop_loading_desc = rl_update.findViewById(R.id.stop_loading_desc);
        loading = rl_update.findViewById(R.id.loading);
        update = rl_update.findViewById(R.id.update);
        quit = rl_update.findViewById(R.id.quit);
        skip = rl_update.findViewById(R.id.skip);
        stop_loading_ok = rl_update.findViewById(R.id.stop_loading_ok);
        stop_loading_cancel = rl_update.findViewById(R.id.stop_loading_cancel);
        loadingproBar = rl_update.findViewById(R.id.loadingprogressBar);
        tooslow = rl_update.findViewById(R.id.tooslow);

        // Starts with focus on the update button so the first key press acts on it.
        update.requestFocus();

        // Only optional updates show skip; a forced update renames quit to "exit app" and offers
        // no way past the dialog except updating.
        if (isForced) {
            quit.setText("退出应用");
        }
        else {
            skip.setVisibility(View.VISIBLE);
        }

        loadingproBar.setMax(100);
        newversion.setText(getContext().getString(R.string.bootloader_text1) + UpdateVersionName);
        if (!TextUtils.isEmpty(Updatedesc)) {
            // Turns each "/" in the description into a line break, e.g. "Fix A/Add B" becomes two
            // lines.
            Updatedesc = replace(Updatedesc, "/", "\n");
            newversion_desc.setText(Updatedesc);
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reuses a file already on disk only when it exists with data and its MD5
                    // matches; any other case, including an IOException while hashing, switches to
                    // the progress view and downloads again.
                    if (FileUtils.isFileDateExist(fileName) && UpdateMd5.equalsIgnoreCase(MD5FileUtil.getFileMD5String(new File(fileName)))) {
                        String url = "file://" + fileName;
                        installApk(url);
                    } else {
                        switchView(0);
                        downNewVersion(fileName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    switchView(0);
                    downNewVersion(fileName);
                }
            }
        });

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a forced update quit ends the app; otherwise it does the same as skip.
                if (isForced) {
                    exitApp();
                } else {
                    enterHomePage();
                }
            }
        });

        tooslow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing here cancels the download; confirming with ok returns to the progress
                // view, and cancel leaves for home while the download callbacks check getContext()
                // before touching views.
                switchView(1);
            }
        });
        stop_loading_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchView(2);
            }
        });
        stop_loading_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterHomePage();
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterHomePage();
            }
        });

    }

    private void enterHomePage() {
        // Dismisses before calling back, so the home screen is entered with the dialog already
        // gone.
        dismiss();

        if (upgradeCallBack != null) {
            upgradeCallBack.enterHome();
        }
    }

    /**
     * Replaces every occurrence of symbol with to; each pass searches again from index 0, so
     * replace("a/b/c", "/", "\n") takes two passes and returns "a\nb\nc".
     */
    public static String replace(String from, String symbol, String to) {
        int position;
        do {
            position = from.indexOf(symbol, 0);
            if (position != -1) {
                from = from.substring(0, position) + to + from.substring(position + symbol.length());

                position += to.length();
            }

        } while (position != -1);
        return from;
    }

    /**
     * 下载新版本
     *
     * @param fileName 保存路径
     */
    private void downNewVersion(final String fileName) {
        // Downloads from the trimmed package URL into fileName; the listener's callbacks post UI
        // work to the activity's main thread.
        DownloadHelper.okHttpDownload(packageLocation.trim(), fileName, new DownloadListener() {
            @Override
            public void onStart() {
                Lg.i(TAG, "update开始下载");
            }

            @Override
            public void onProgress(final int progress, long count, long total) {
                // Returns once the fragment is detached; otherwise it posts the value to the UI
                // thread, where setMax(100) makes 50 fill half the bar.
                if (getContext() == null) {
                    return;
                }
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingproBar.setProgress(progress);
                    }
                });
            }


            @Override
            public void onFinish(String savePath, File file) {
                if (getContext() == null) {
                    return;
                }
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Lg.i(TAG, "update下载成功");
                        try {
                            // Hashes the file at fileName, the same path that was passed to the
                            // download.
                            String downloadmd5 = MD5FileUtil.getFileMD5String(new File(fileName));
                            // On a mismatch the file is deleted, so the next update click
                            // downloads it again instead of reusing a bad file.
                            if (!UpdateMd5.equalsIgnoreCase(downloadmd5)) {
                                ToastUtils.show(getContext(), "md5校验未通过");
                                FileUtils.delAllDateFile(fileName);
                                enterHomePage();
                            } else {
                                Lg.i(TAG, "md5通过，下载成功");
                                // Reports the finished download without waiting for a reply; both
                                // subscriber actions are empty, so the result and any error are
                                // ignored.
                                ServiceFactory.getInstance().createJsonService(UpgradeApi.class, NetManager.getHost().getUpgradeApiHost())
                                        .upgradeDownFinished(count + "")
                                        .compose(RxUtils.defaultSchedulers()).subscribe(Actions.empty(), Actions.empty());
                                String url = "file://" + fileName;
                                installApk(url);
                            }
                        } catch (Exception E) {
                            Lg.i(TAG, "校验md5异常");
                            ToastUtils.show(getContext(), "md5校验未通过");
                            FileUtils.delAllDateFile(fileName);
                            enterHomePage();
                        }

                    }
                });
            }

            @Override
            public void onFail(String errorInfo) {
                // Unlike the other callbacks, this one also skips the UI update while the activity
                // is finishing.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Lg.i(TAG, "下载失败");
                            ToastUtils.show(getContext(), "下载失败");
                            enterHomePage();
                        }
                    });
                }
            }
        });
    }

    /**
     * 安装应用
     *
     * @param url
     */
    private void installApk(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        ((Activity) getContext()).finish();
        // Runs after finish() and ends the whole process, not just the activity.
        System.exit(0);
    }

    /**
     * 切换升级界面状态
     */
    private void switchView(int num) {
        // Case 0 swaps the prompt for the progress view, case 1 shows the stop prompt over it, and
        // case 2 hides that prompt and restores the progress controls; other values change
        // nothing.
        switch (num) {
            case 0:
                newversion.setVisibility(View.GONE);
                newversion_desc.setVisibility(View.GONE);
                update.setVisibility(View.GONE);
                quit.setVisibility(View.GONE);
                loading_desc.setText("正在为您升级到" + UpdateVersionName);
                loading_desc.setVisibility(View.VISIBLE);
                loadingproBar.setVisibility(View.VISIBLE);
                loading_wait_desc.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                tooslow.setVisibility(View.VISIBLE);
                skip.setVisibility(View.GONE);

                loading.requestFocus();
                break;
            case 1:
                loading_wait_desc.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                tooslow.setVisibility(View.GONE);
                stop_loading_desc.setVisibility(View.VISIBLE);
                stop_loading_ok.setVisibility(View.VISIBLE);
                stop_loading_cancel.setVisibility(View.VISIBLE);
                stop_loading_ok.requestFocus();
                break;
            case 2:
                loading_wait_desc.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                tooslow.setVisibility(View.VISIBLE);
                stop_loading_desc.setVisibility(View.GONE);
                stop_loading_ok.setVisibility(View.GONE);
                stop_loading_cancel.setVisibility(View.GONE);
                tooslow.requestFocus();
                break;
        }
    }
}
