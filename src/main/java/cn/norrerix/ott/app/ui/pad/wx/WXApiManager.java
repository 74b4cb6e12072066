/*
 * Wraps the WeChat open SDK for image sharing, login and payment behind one lazily created
 * singleton. The constructor creates the IWXAPI client, registers the app id, and registers it
 * again whenever the refresh broadcast arrives. Each public action first checks that WeChat is
 * installed, showing a toast and returning if not. Otherwise it stores the caller's listener in a
 * static field, so a later call replaces an earlier one, and `success` and `failed` forward to
 * that listener. Sharing loads the image with Glide, then `sendToWX` shrinks the thumbnail to at
 * most 32768 bytes and sends it to a chat session.
 */
package cn.norrerix.ott.app.ui.pad.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Implements WXResultListener so results delivered to the singleton are relayed to the last stored
 * listener.
 */
public class WXApiManager implements WXResultListener {

    public IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Static and shared by all actions, so only the most recent caller gets results; it stays null
     * until an action passes the install check.
     */
    private static WXResultListener wxResultListener;

    /**
     * The holder class builds the instance on the first call, and class initialisation runs it
     * once, so the application context must already be available by then.
     */
    public static WXApiManager getInstance() {
        return WXApiManagerHolder.wxApiManager;
    }

    private static final class WXApiManagerHolder {
        private static final WXApiManager wxApiManager = new WXApiManager();
    }

    private WXApiManager() {
        api = WXAPIFactory.createWXAPI(AppManager.getApplication(), APP_ID, true);
        api.registerApp(APP_ID);
        // The receiver is registered on the application context, so it lasts as long as the
        // singleton does.
        AppManager.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public void wxShare(String sharePicUrl, WXResultListener wxResultListener) {
        if (!checkWXISInstalld()) {
            ToastUtils.show(AppManager.getApplication(), "该设备未安装微信App~");
            return;
        }
        this.wxResultListener = wxResultListener;
        // Loading is asynchronous, and `sendToWX` runs only once a bitmap is ready; no
        // load-failure handler is overridden here, so a failed load sends nothing.
        Glide.with(AppManager.getApplication()).asBitmap()
                .load(sharePicUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sendToWX(resource);
            }
        });
    }

    public boolean checkWXISInstalld() {
        return api.isWXAppInstalled();
    }


    public void wxLogin(WXResultListener wxResultListener) {
        if (!checkWXISInstalld()) {
            ToastUtils.show(AppManager.getApplication(), "该设备未安装微信App~");
            return;
        }
        this.wxResultListener = wxResultListener;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "1234";
        api.sendReq(req);
    }

    public void wxPay(WXPayReq wxPayReq, WXResultListener wxResultListener) {
        if (!checkWXISInstalld()) {
            ToastUtils.show(AppManager.getApplication(), "该设备未安装微信App~");
            return;
        }
        this.wxResultListener = wxResultListener;

        // Copies each field of WXPayReq one-to-one into the SDK request.
        PayReq request = new PayReq();
        request.appId = wxPayReq.getAppid();
        request.prepayId = wxPayReq.getPrepayid();
        request.packageValue = wxPayReq.getPkgValue();
        request.nonceStr = wxPayReq.getNoncestr();
        request.partnerId = wxPayReq.getPartnerid();
        request.timeStamp = wxPayReq.getTimestamp();
        request.sign= wxPayReq.getSign();
        api.sendReq(request);
    }

    private void sendToWX(Bitmap bitmap) {
        try {
            // The full bitmap becomes the image object, while only the compressed bytes below are
            // used as the thumbnail.
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage media = new WXMediaMessage();
            media.mediaObject = imageObject;
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // The first encoding is PNG, and `quality` is only used by the JPEG passes that
            // follow.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
            byte[] mArtworkByteArray = bao.toByteArray();

            // Bitmap --> mArtworkByteArray 可循环压缩
            while (mArtworkByteArray.length > 32768 && quality != 10) {
                bao.reset(); // 重置bao即清空bao
                // Each pass lowers quality by 10 (90, 80, … 10), giving at most nine JPEG passes
                // before the loop stops at 10.
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bao); // 这里压缩quality%，把压缩后的数据存放到bao中
                mArtworkByteArray = bao.toByteArray();
            }
            Bitmap thumb = bitmap;
            while (mArtworkByteArray.length > 32768) {
                // If the bytes are still too large, this halves both sides each pass, for example
                // 800x600 to 400x300 to 200x150, and re-encodes at the last quality; Math.max
                // keeps each side at least 1.
                thumb = Bitmap.createScaledBitmap(thumb, Math.max(1, thumb.getWidth() / 2), Math.max(1, thumb.getHeight() / 2), true);
                bao.reset();
                thumb.compress(Bitmap.CompressFormat.JPEG, quality, bao);
                mArtworkByteArray = bao.toByteArray();
            }
            media.thumbData = mArtworkByteArray; // 设置缩略图
            bao.close();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Targets a chat session rather than another scene.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = media;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(String code) {
        if (wxResultListener != null)
            wxResultListener.success(code);
    }

    @Override
    public void failed(int state, String msg) {
        if (wxResultListener != null)
            wxResultListener.failed(state, msg);
    }
}
