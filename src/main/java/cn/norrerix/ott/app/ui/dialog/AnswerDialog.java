/*
 * Shows a scanned code image at normal size and lets the viewer enlarge it with the remote. Before
 * showing, the caller stores the image URL with setData. initData reads the URL back and loads it
 * into both the small image and the enlarged copy inside cl_large. The dialog key listener set in
 * initView switches cl_large between shown and gone. Back therefore closes the enlarged layer
 * first, and only a later back press closes the dialog.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class AnswerDialog extends AbsDialogFragment{
    private ConstraintLayout cl_large;
    private ImageView iv_scan_code;
    private ImageView iv_qr_large;
    public static final String KEY_URL="key_url";

    @Override
    protected void initView() {
        iv_scan_code=(ImageView)getRootView().findViewById(R.id.iv_scan_code);
        cl_large=(ConstraintLayout)getRootView().findViewById(R.id.cl_large);
        iv_qr_large=(ImageView)getRootView().findViewById(R.id.iv_qr_large);
        // The key action is not checked, so the press and the release of a key both pass through
        // here. Any key that does not reach the return false below is consumed and never reaches
        // the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_BACK:
                        // Back first closes the enlarged code. Only when it is already hidden does
                        // returning false let the dialog handle back as usual.
                        if(cl_large.getVisibility()==View.VISIBLE){
                            cl_large.setVisibility(View.GONE);
                        }else{
                            return false;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        cl_large.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    /**
     * Keeps the URL in the fragment arguments so that initData can read it back.
     */
    public void setData(String url){
        Bundle bundle=new Bundle();
        bundle.putString(KEY_URL,url);
        setArguments(bundle);
    }

    @Override
    protected void initData() {
        String url=getArguments().getString(KEY_URL);
        ImageUtils.loadImage(getContext(),iv_scan_code,url);
        ImageUtils.loadImage(getContext(),iv_qr_large,url);
    }

    /**
     * Does the same toggling as the dialog key listener, but without the enter key. Back hides the
     * enlarged code, center shows it, and true is returned for every key code.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                cl_large.setVisibility(View.GONE);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                cl_large.setVisibility(View.VISIBLE);
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_dialog;
    }
}
