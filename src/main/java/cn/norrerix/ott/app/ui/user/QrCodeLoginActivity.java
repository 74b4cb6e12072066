/*
 * Runs a QR-code login over a WebSocket. wxLogin opens the socket, sends a cipher when it opens,
 * and reacts to two kinds of JSON message: one carries the code image to display, the other
 * carries the logged-in user. On a user message it stores the login through UserHelper, may start
 * the user question action, and finishes the activity. The webSocket field holds the current
 * connection; if that connection fails, the field and the image are cleared, and a click on the
 * code area opens a new one. The click and the back key also switch between a side-by-side layout
 * and an enlarged code shifted sideways.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.db.UserHelper;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.manager.WebSocketManager;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.app.utils.CipherUtils;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LogUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

@Route(path = "/main/user-login")
public class QrCodeLoginActivity extends AbsBundleActivity {

    private TextView tvTip;
    private RelativeLayout rl_code;
    private ImageView iv_scan_code;
    private LinearLayout ll_right;
    private int moveCenterX = 0;
    /**
     * Current connection: null before the first wxLogin and after the current socket fails, which
     * is what allows a click to reconnect.
     */
    private WebSocket webSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.login_qrcode_dialog;
    }

    @Override
    protected void initView() {
        iv_scan_code = findViewById(R.id.iv_scan_code);
        rl_code = findViewById(R.id.rl_code);
        ll_right = findViewById(R.id.ll_right);
        tvTip = findViewById(R.id.tv1);
        // Half the device width minus the dp_512 dimension; for example 1920 / 2 - 512 = 448 px
        // when that dimension resolves to 512 px.
        moveCenterX = (int) (AndroidUtils.getDeviceIntWidth(this) / 2 - getResources().getDimension(R.dimen.dp_512));
    }

    @Override
    protected void initData() {
        wxLogin();
    }

    @Override
    protected void initListener() {
        rl_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reconnects only after the previous socket has failed and been cleared; a live
                // socket is left alone.
                if (webSocket == null) {
                    wxLogin();
                }
                // While the right-hand panel is visible, the click hides it, switches the tip
                // text, and slides the code by moveCenterX while scaling it to 1.2 over 50 ms.
                // When the panel is already hidden, the click does nothing more.
                if (ll_right.getVisibility() == View.VISIBLE) {
                    ll_right.setVisibility(View.GONE);
                    tvTip.setText(R.string.login_code_tip_03);
                    ViewCompat.animate(rl_code).translationX(moveCenterX).scaleX(1.2f).scaleY(1.2f).setDuration(50).start();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back undoes the enlarged state first. Only when the right panel is visible does back
        // reach the default handling and leave the page; otherwise the layout is restored and the
        // key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ll_right.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            } else {
                tvTip.setText(R.string.login_code_tip_02);
                ViewCompat.animate(rl_code).translationX(0).scaleX(1).scaleY(1).setDuration(50).start();
                ll_right.setVisibility(View.VISIBLE);
                return true;
            }
        }
        // Keys other than back are reported as unhandled without going through super.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 1000 is the normal-closure code defined by the WebSocket protocol.
        if (webSocket != null) webSocket.close(1000, "pageClose");
    }

    private void wxLogin() {
        // The returned socket becomes the current one. OkHttp calls the listener off the UI
        // thread, so all view work below is posted with runOnUiThread.
        webSocket = WebSocketManager.getInstance().startWebSocket(NetManager.getHost().getWxLoginWsHost(), new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, Response response) {
                // Every time a connection opens, its first frame is the cipher from CipherUtils,
                // sent on the socket handed to this callback rather than on the field.
                String text = CipherUtils.generateLoginCipher();
                webSocket.send(text);
            }

            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                LogUtils.i("wxLogin", text);
                JSONObject jsonObject = JSON.parseObject(text);
                // Messages are told apart by key: wxlogin carries the code image passed to
                // ImageUtils, and uid marks a user record. Any other message is only logged.
                if (jsonObject.containsKey("wxlogin")) {
                    String wxCodeImage = jsonObject.getString("wxlogin");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils.loadImage(QrCodeLoginActivity.this, iv_scan_code, wxCodeImage);
                        }
                    });
                } else if (jsonObject.containsKey("uid")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i("user", text);
                            // The whole message is mapped onto DBUser. An is_ask of 0 also starts
                            // the OPEN_USER_QUESTION action before the page finishes.
                            DBUser user = JSON.parseObject(text, DBUser.class);
                            UserHelper.userLogin(user);

                            if (user.getIs_ask() == 0)
                                ActionManager.startAction(QrCodeLoginActivity.this, "OPEN_USER_QUESTION");

                            finish();
                        }
                    });
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {

            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {

            }

            // Close is not acted on. A failure clears the code; a click on it opens a new socket.
            @Override
            public void onFailure(final WebSocket webSocket, Throwable t, @Nullable Response response) {
                LogUtils.i("wxLogin", String.valueOf(t));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing with the field ignores failures of an older socket that a
                        // reconnect has already replaced, so a newer connection and its image stay
                        // in place.
                        if (QrCodeLoginActivity.this.webSocket == webSocket) {
                            QrCodeLoginActivity.this.webSocket = null;
                            iv_scan_code.setImageDrawable(null);
                        }
                    }
                });
            }
        });
    }
}
