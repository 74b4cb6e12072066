/*
 * Common activity base that applies a theme and starts a focus highlight helper on creation,
 * forwards resume and pause to that helper and MobclickAgent, and forwards destroy to the helper.
 * It offers a lazily built loading dialog, and key-down events go to the helper before normal
 * dispatch.
 */
package cn.norrerix.ott.lib.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.ui.special.GlobleFocusHighLightHelper;

import com.cibnhealth.ott.common.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * 基础activity
 */
public class BaseActivity extends RxAppCompatActivity{
    public LoadingDialog loadingDialog;
    protected Handler handler;
    private GlobleFocusHighLightHelper highLightHelper;
    /**
     * AppManager.getInstance() runs before getHandler(), so the manager exists before its handler
     * is read.
     */
    public BaseActivity() {
        AppManager.getInstance();
        handler = AppManager.getHandler();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getStyle());
        this.highLightHelper = new GlobleFocusHighLightHelper(this);
        this.highLightHelper.init();
    }

    /**
     * Subclasses override this to choose a different theme for setTheme in onCreate.
     */
    protected int getStyle() {
        return R.style.Theme_AppCompat_NoActionBar;
    }



    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText("加载中...");
        }
        loadingDialog.show();
    }

    /**
     * The text is set only when the dialog is first built; if one already exists, it is shown
     * again with its earlier text.
     */
    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText(text);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
            // Clearing the field makes the next show call build a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.highLightHelper != null) {
            this.highLightHelper.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (this.highLightHelper != null) {
            this.highLightHelper.onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.highLightHelper != null) {
            this.highLightHelper.onDestory();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.highLightHelper == null) {
            return super.dispatchKeyEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // If unHightView returns true, the key-down counts as handled and normal dispatch is
            // skipped; key-up events always go to the normal dispatch.
            return this.highLightHelper.unHightView() || super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
