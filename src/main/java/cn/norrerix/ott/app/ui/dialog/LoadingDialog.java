/*
 * Plain Dialog in the MyDialog style that shows a spinning loading image and can be cancelled. The
 * rotation starts each time the dialog is attached to a window and is cleared when it is detached.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.bangtv.ott.R;

public class LoadingDialog extends Dialog{
    private Context context;
    ImageView loadingImg;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);

        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.itv_loading_dialog, null);
        loadingImg = (ImageView) root.findViewById(R.id.loading_img);
        setCancelable(true);

        setContentView(root);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //加载旋转动画
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // Starting the rotation here rather than in the constructor means it runs only while the
        // dialog is on screen, and restarts every time it is shown.
        loadingImg.startAnimation(rotate);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(loadingImg!=null){
            // Stops the rotation so it does not keep running on a dismissed dialog.
            loadingImg.clearAnimation();
        }
    }
}
