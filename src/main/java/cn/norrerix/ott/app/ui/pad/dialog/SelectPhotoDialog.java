/*
 * A bottom dialog offering three options: choose photo, take photo and cancel. The constructor
 * stores the SelectListener before building the view, so the listener is in place before any
 * click. Each of the two photo options calls its listener method and then dismisses, while cancel
 * only dismisses.
 */
package cn.norrerix.ott.app.ui.pad.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;

public class SelectPhotoDialog extends ButtomDialog {

    private View inflate;
    private TextView choosePhoto,takePhoto,cancel;
    private SelectListener selectListener;

    public SelectPhotoDialog(Context context,SelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
        init();

    }

    private void init() {
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.select_photo_dialog_dlt,null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto = inflate.findViewById(R.id.takePhoto);
        cancel = inflate.findViewById(R.id.btn_cancel);
        // A minimum width far larger than any screen makes the content as wide as the window
        // allows.
        inflate.setMinimumWidth(10000);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it acts.
                selectListener.choosePhoto();
                dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.takePhoto();
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(inflate);
    }

    public interface SelectListener {
        void takePhoto();
        void choosePhoto();
    }
}
