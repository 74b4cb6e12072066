/*
 * Login screen that shows a login QR code pushed over a WebSocket and signs the user in once the
 * server reports a user. wxLogin opens the socket and sends a cipher when it opens. It then loads
 * each "wxlogin" image URL it receives, and on a message carrying "uid" it stores the parsed
 * DBUser as the logged-in current user and finishes. A socket failure clears webSocket and the
 * image, and clicking the code afterwards reconnects. Clicking also enlarges the code toward the
 * screen centre and hides the right panel, and Back undoes that before it is allowed to close the
 * screen.
 */
package cn.norrerix.ott.course.ui;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.manager.WebSocketManager;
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

/**
 * 扫码登录
 */
@Route(path = "/course/user-login")
public class CourseQrCodeLoginActivity extends AbsBundleActivity {
    private TextView tvLoginTip;
    private ImageView iv_scan_code;
    private RelativeLayout rl_code;
    private LinearLayout ll_right;
    /**
     * Horizontal shift that moves the code panel toward the screen centre; it is computed once in
     * initView.
     */
    private int moveCenterX = 0;
    private WebSocket webSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.course_login_qrcode;
    }

    @Override
    protected void initView() {
        iv_scan_code = findViewById(R.id.iv_scan_code);
        rl_code = findViewById(R.id.rl_code);
        ll_right = findViewById(R.id.ll_right);
        tvLoginTip = findViewById(R.id.tv1);
        // Half the device width minus dp_512. For example, a width of 1920 px with dp_512
        // resolving to 512 px gives 960 - 512 = 448.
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
            public void onClick(View v) {
                // A null socket means none has been opened or the last one failed, so the click
                // starts a new login connection.
                if (webSocket == null) {
                    wxLogin();
                }
                // Only when the side panel is visible: hide it, change the tip, and move the code
                // by moveCenterX at 1.2x scale.
                if (ll_right.getVisibility() == View.VISIBLE) {
                    ll_right.setVisibility(View.GONE);
                    tvLoginTip.setText(R.string.login_code_tip_03);
                    ViewCompat.animate(rl_code)
                            .translationX(moveCenterX)
                            .scaleX(1.2f)
                            .scaleY(1.2f)
                            .setDuration(50)
                            .start();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first undoes the enlarged-code state. Only when the side panel is visible does it
        // reach the default handling that closes the screen. Other keys return false without
        // calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (ll_right.getVisibility() == View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    tvLoginTip.setText(R.string.login_code_tip_02);
                    ViewCompat.animate(rl_code)
                            .translationX(0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(50)
                            .start();
                    ll_right.setVisibility(View.VISIBLE);
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            // 1000 is the WebSocket status code for a normal closure.
            webSocket.close(1000, "pageClose");
        }
    }

    /**
     * Replaces webSocket with a new connection to the login host. Listener callbacks run off the
     * main thread, so every view or account change below goes through runOnUiThread.
     */
    private void wxLogin() {
        webSocket = WebSocketManager.getInstance().startWebSocket(NetManager.getHost().getWxLoginWsHost(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The first frame sent is the login cipher, before any message from the server is
                // handled.
                webSocket.send(CipherUtils.generateLoginCipher());
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {

            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                LogUtils.i("wxLogin", text);
                final JSONObject jsonObject = JSON.parseObject(text);
                // Messages with neither key are ignored. "wxlogin" is checked first, so a message
                // that holds both keys only updates the image.
                if (jsonObject.containsKey("wxlogin")) {
                    final String wxCodeImage = jsonObject.getString("wxlogin");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils.loadImage(CourseQrCodeLoginActivity.this, iv_scan_code, wxCodeImage);
                        }
                    });
                } else if (jsonObject.containsKey("uid")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "---user received");
                            // The whole message is parsed as a DBUser, so the user fields sit at
                            // the top level of the same JSON that carries "uid".
                            DBUser user = JSON.parseObject(text, DBUser.class);
                            user.setIsLogin(true);
                            AccountManager.getInstance().setCurrentUser(user);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {

            }

            @Override
            public void onFailure(final WebSocket webSocket, Throwable t, @Nullable Response response) {
                LogUtils.i("wxLogin", String.valueOf(t));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the socket currently held is cleared. A late failure from an older,
                        // replaced socket leaves the newer socket and its image untouched.
                        if (CourseQrCodeLoginActivity.this.webSocket == webSocket) {
                            CourseQrCodeLoginActivity.this.webSocket = null;
                            iv_scan_code.setImageDrawable(null);
                        }
                    }
                });
            }
        });
    }
}
