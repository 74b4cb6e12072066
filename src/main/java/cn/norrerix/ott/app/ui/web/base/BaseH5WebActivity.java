/*
 * Base activity that turns the launch params JSON into a URL and shows it in a configured WebView.
 * initView first resolves the URL, finishing the activity when params or the URL are missing, then
 * configures the view. configureWebView applies settings and clients, calls the
 * customConfigWebView hook for subclasses, and only then loads the URL with NetManager's request
 * headers. A loading dialog opens when a page starts and closes at full progress or on an error.
 * The Back key is passed to the page while it has history, and onDestroy tears the view down.
 */
package cn.norrerix.ott.app.ui.web.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WebParams;
import cn.norrerix.ott.app.manager.AssetsZipMananger;
import cn.norrerix.ott.app.ui.dialog.LoadingDialog;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.fastjson.JSON;

public abstract class BaseH5WebActivity extends AbsBundleActivity {

    protected WebView webView;
    private String url;
    protected LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        // Must run before configureWebView, which loads url.
        initParams();
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(getResources().getColor(R.color.black));
        configureWebView(webView);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
    }


    protected void initParams() {
        // Created before the checks, so later show and dismiss calls find a dialog even when the
        // activity finishes here.
        progressDialog = new LoadingDialog(this);
        if (TextUtils.isEmpty(params)) {
            finish();
            return;
        }
        WebParams webParams = JSON.parseObject(params, WebParams.class);
        if (webParams == null || TextUtils.isEmpty(webParams.getUrl())) {
            finish();
            return;
        }
        url = webParams.getUrl();
        // A URL without an http prefix is taken as relative to the local web assets: for example,
        // page/list.html becomes the index returned for h5.mp3 followed by page/list.html.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            String index = AssetsZipMananger.getInstance().getLocalWebAssetsIndex("h5.mp3");
            // With no local index there is nothing to load, so the activity closes.
            if (index == null) {
                finish();
                return;
            }
            url = index + url;
        }
    }

    protected void customConfigWebView(WebView webView) {

    }

    protected void configureWebView(final WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条，默认显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条，默认显示
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置WebView的属性：支持JavaScript脚本，默认不支持
        webSettings.setUseWideViewPort(true); //将WebView的显示模式改为使用相应尺寸的magesize缩放或屏幕的overview模式发布的html，默认是true
        webSettings.setLoadWithOverviewMode(true); //让WebView 的显示模式与普通模式相同，默认false
        webSettings.setAllowFileAccess(true); //设置WebView是允许载入文件类型的URL，默认为true。
        webSettings.setDomStorageEnabled(true); //设置localStorage可以使用
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Lets pages loaded from file URLs, such as the local assets, read other files and
            // make cross-origin requests.
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //在JS打开新窗口时设置是否允许打开于父窗口
        webSettings.setLoadsImagesAutomatically(true); //是否自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); //设置默认的文本编码名称
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置WebView布局
        if (Build.VERSION.SDK_INT >= 19) {   //调试模式下允许调试WebView内容
            WebView.setWebContentsDebuggingEnabled(AppManager.getInstance().isDebug());
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {   //加载完成
                    webView.setVisibility(View.VISIBLE);  //显示WebView
                    //获得WebView焦点
                    webView.setFocusable(true);
                    webView.requestFocus();
                    dismissProgressDialog();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link stays in this WebView; these later loads go without the request
                // headers used for the first page.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each page start reopens the dialog; showProgressDialog skips it when it is
                // already showing.
                showProgressDialog();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                dismissProgressDialog();
            }

            // Resource-error callback for API 23 and up; both error variants only close the
            // dialog.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissProgressDialog();
            }
        });

        // The hook runs before the first load, so subclass bridges exist when the page's scripts
        // start.
        customConfigWebView(webView);
        webView.loadUrl(url, NetManager.getInstance().getRequestHeader());
    }


    /**
     * Both dialog helpers check the dialog's state first, so repeated calls are harmless.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键网页是否可以返回
            if (webView.canGoBack()) {//不让退出程序
                // With history, the page's own pressBack function handles Back instead of
                // WebView.goBack, and the key is consumed.
                webView.loadUrl("javascript:pressBack()");
                return true;
            } else {
                // Without history, the activity's normal back handling runs.
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Clears the view's children and empties its parent so the view is detached before
            // destroy. webView is then set to null, so this block runs only once.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.destroy();
            webView = null;
        }
        dismissProgressDialog();
        super.onDestroy();
        // Requests a collection after teardown; the VM may ignore it.
        System.gc();
    }
}
