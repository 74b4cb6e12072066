/*
 * A titleless Dialog that drops the title in its constructor and, on each show, docks its window
 * to the bottom at full width and content height.
 */
package cn.norrerix.ott.app.ui.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从屏幕底部弹出、横向铺满的对话框。子类用 setContentView 设置内容。
 */
public class ButtomDialog extends Dialog {

    public ButtomDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before any content is set, which is why it sits in the
        // constructor ahead of a subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        // Gravity and size are applied after super.show(), so they act on the window as it is
        // actually shown; a null window simply keeps the defaults.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
