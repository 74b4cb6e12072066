/*
 * Builds a two-button message dialog. Builder collects the title, message, theme and, for each
 * button, its text and listener; create() inflates dialog_custom and wires both buttons through
 * bindButton. Nothing is applied until create() runs, so Builder calls made afterwards do not
 * change a dialog already built. Each create() call makes a new dialog from the Builder's current
 * state.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.bangtv.ott.R;

/**
 * 提示对话框：标题、一行消息、确定/取消两个按钮，用 {@link Builder} 组装。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message1;
        private int style;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        /**
         * @param style 对话框主题资源，0 为默认主题
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 按钮点击时回调对应监听（which 为 BUTTON_POSITIVE / BUTTON_NEGATIVE），没有监听则直接关闭。
         * 没设置文字的按钮不显示。
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, style);
            // Must run before setContentView, because window features cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(message1);
            // The positive button is btn_ok and the negative one is btn_cancel; a null title or
            // message just shows empty text.
            bindButton(dialog, (Button) dialog.findViewById(R.id.btn_ok), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) dialog.findViewById(R.id.btn_cancel), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only the text decides visibility: a listener given without text is dropped along
            // with its hidden button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The anonymous listener captures dialog, listener and which, so each button keeps its
            // own pair.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, nothing here dismisses the dialog; the listener must
                    // call dismiss itself if the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
