/*
 * Runs a first-aid call as a chain of dialogs over this activity. When the view is set up, the
 * activity finishes at once if there is no current user. If the user's isAidStart flag is set, it
 * shows the tip dialog and, 4 seconds later, posts the aid request; success swaps in the end
 * dialog for another 4 seconds before finishing, and failure finishes with a toast. Otherwise it
 * shows the start dialog, whose dismissal finishes the activity. An address-selected event on the
 * "EVENT" bus sets a flag that the next onResume uses to replace the start dialog with the tip
 * dialog, set aid to 1 after 4 seconds and finish. Every delayed step runs on the inherited
 * handler, which onDestroy clears.
 */
package cn.norrerix.ott.app.ui.firstaid.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.firstaid.fragment.FirstAidEndDialog;
import cn.norrerix.ott.app.ui.firstaid.fragment.FirstAidStartDialog;
import cn.norrerix.ott.app.ui.firstaid.fragment.FirstAidTipDialog;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/first-aidneed_login")
public class FirstAidActivity extends AbsHealthActivity {

    /**
     * Its dismiss listener finishes the activity, so any code that replaces it with another dialog
     * must clear the listener first.
     */
    private FirstAidStartDialog firstAidStartDialog;
    private FirstAidTipDialog firstAidTipDialog;
    private FirstAidEndDialog firstAidEndDialog;
    /**
     * Set only by a TYPE_SELECT_AID_ADDRESS event on the "EVENT" bus. onResume reads it to switch from the start
     * dialog to the timed tip flow.
     */
    private boolean isSelectAidAddress = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initDialog();
        initEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.first_aid_layout;
    }

    @Override
    protected void initListener() {
    }

    private void initEvent() {
        // observe(this, ...) ties the observer to this activity's lifecycle; only the
        // address-selection event type changes state, and all others are ignored.
        LiveDataBus.get().with("EVENT", HealthEvent.class).observe(this, new Observer<HealthEvent>() {
            @Override
            public void onChanged(@Nullable HealthEvent event) {
                if (event.getType() == HealthEvent.TYPE_SELECT_AID_ADDRESS) {
                    isSelectAidAddress = true;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSelectAidAddress) {
            // Cleared before acting, so a later resume without a new event does not repeat the
            // flow.
            isSelectAidAddress = false;
            if (firstAidStartDialog != null) {
                // Without removing the listener, dismissing the start dialog would finish the
                // activity before the tip dialog could show.
                firstAidStartDialog.setOnDialogFragmentDismissListener(null);
                firstAidStartDialog.dismiss();
            }
            if (firstAidTipDialog == null)
                firstAidTipDialog = new FirstAidTipDialog();
            firstAidTipDialog.show(getSupportFragmentManager(), "firstAidTipDialog");
            // After 4000 ms the user is stored with aid set to 1 and the activity closes;
            // onDestroy cancels this if the activity is destroyed first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DBUser dbUser = AccountManager.getInstance().getCurrentUser();
                    dbUser.setAid(1);
                    AccountManager.getInstance().setCurrentUser(dbUser);
                    if (firstAidTipDialog != null)
                        firstAidTipDialog.dismiss();
                    finish();
                }
            }, 4000);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while the tip or end dialog is visible, so the timed steps cannot
        // be cut short; every other key, and back in other states, goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if ((firstAidTipDialog != null && firstAidTipDialog.isVisible())) {
                    return true;
                } else if (firstAidEndDialog != null && firstAidEndDialog.isVisible())
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void startFirstAidActivity(Context context) {
        context.startActivity(new Intent(context, FirstAidActivity.class));
    }

    @Override
    protected int getStyle() {
        return R.style.msgTransparent;
    }

    private void initDialog() {
        // With no user there is nothing to show; the return keeps the dialogs from being set up on
        // a finishing activity.
        DBUser dbUser = AccountManager.getInstance().getCurrentUser();
        if (null == dbUser){
            finish();
            return;
        }
        // The flag picks the path: true calls for aid right away, false first asks for an address
        // through the start dialog.
        boolean isAidStart = dbUser.getIsAidStart();
        if (isAidStart) {
            startAid();
        } else {
            if (firstAidStartDialog == null) {
                firstAidStartDialog = new FirstAidStartDialog();
                firstAidStartDialog.setOnDialogFragmentDismissListener(new BaseDialogFragment.OnDialogFragmentDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The isFinishing check avoids a second finish call when the dialog closes
                        // because the activity is already finishing.
                        if (!FirstAidActivity.this.isFinishing())
                            finish();
                    }
                });
            }
            firstAidStartDialog.show(getSupportFragmentManager(), "firstAidStartDialog");
        }
    }

    /**
     * Timing on success: 4 s of tip dialog, then the request, then 4 s of end dialog, so at least
     * 8 s pass before the activity closes.
     */
    public void startAid() {
        if (firstAidTipDialog == null)
            firstAidTipDialog = new FirstAidTipDialog();
        firstAidTipDialog.show(getSupportFragmentManager(), "firstAidTipDialog");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request goes to postAid on the user API host and passes this activity to
                // HttpUtils.request along with the callback.
                HttpUtils
                .request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postAid(),
                       FirstAidActivity.this, new HttpCallBack<Object>(){
                            @Override
                            public void onSuccess(Object o) {
                                if (firstAidTipDialog != null)
                                    firstAidTipDialog.dismiss();
                                // Only the creation depends on this if; the show and the 4000 ms
                                // close below always run on success.
                                if (firstAidEndDialog == null)
                                    firstAidEndDialog = new FirstAidEndDialog();
                                    firstAidEndDialog.show(FirstAidActivity.this.getSupportFragmentManager(), "firstAidEndDialog");
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            firstAidEndDialog.dismiss();
                                            finish();
                                        }
                                    }, 4000);
                            }
                            @Override
                            public void onError(Throwable e, int statusCode) {
                                // On failure the tip dialog closes and the activity finishes
                                // before the toast is shown, with the activity as the toast's
                                // context.
                                if (firstAidTipDialog != null)
                                    firstAidTipDialog.dismiss();
                                finish();
                                ToastUtils.show(FirstAidActivity.this, "呼叫急救失败");

                            }
                        });
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable, so no timed step dismisses dialogs or calls finish after
        // destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
