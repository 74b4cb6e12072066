/*
 * Shows a two-button dialog for deleting history, one button for a single entry and one for all
 * entries. A caller stores both click listeners with setOnClickListener, initListener attaches
 * them to the buttons, and initData labels the buttons from the strings stored under KEY_LEFT and
 * KEY_RIGHT.
 */
package cn.norrerix.ott.app.ui.user.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;

public class DeleteHistoryDialog extends BaseDialogFragment {

    public static String KEY_LEFT = "key_left";
    public static String KEY_RIGHT = "key_right";

    Button btn_delete_one;
    Button btn_delete_all;

    View.OnClickListener onLeftBtnClickListener;
    View.OnClickListener onRightBtnClickListener;

    /**
     * Only stores the listeners. They reach the buttons when initListener runs, so a call made
     * after that does not change what the buttons do.
     */
    public void setOnClickListener(View.OnClickListener onLeftBtnClickListener, View.OnClickListener onRightBtnClickListener) {
        this.onLeftBtnClickListener = onLeftBtnClickListener;
        this.onRightBtnClickListener = onRightBtnClickListener;
    }

    @Override
    protected void initView() {
        btn_delete_one = getRootView().findViewById(R.id.btn_delete_one);
        btn_delete_all = getRootView().findViewById(R.id.btn_delete_all);
        // Gives the single-delete button initial focus, so remote navigation starts there.
        btn_delete_one.requestFocus();
    }

    @Override
    protected void initListener() {
        btn_delete_one.setOnClickListener(onLeftBtnClickListener);
        btn_delete_all.setOnClickListener(onRightBtnClickListener);
    }

    @Override
    protected void initData() {
        String left = getStringKeyValue(KEY_LEFT);
        String right = getStringKeyValue(KEY_RIGHT);
        // A null or empty stored label falls back to the built-in text for that button.
        btn_delete_one.setText(TextUtils.isEmpty(left) ? "删除" : left);
        btn_delete_all.setText(TextUtils.isEmpty(right) ? "删除全部" : right);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watch_history_delete_dialog;
    }

}
