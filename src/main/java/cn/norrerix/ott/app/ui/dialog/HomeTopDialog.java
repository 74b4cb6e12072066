/*
 * Top menu dialog with three focusable entries; its panel slides down from above the screen while
 * a backdrop fades in. initView places the panel ff_anim above the screen and makes the backdrop
 * transparent, and onResume runs the entry animations. Each entry shows its own selection marker
 * while it has focus and closes the dialog when clicked. All three share one key listener, which
 * closes the dialog when the remote's down key is pressed. The first-aid entry also starts the
 * OPEN_FIRST_AID action through ActionManager before closing.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.utils.AndroidUtils;

public class HomeTopDialog extends AbsDialogFragment{
    private TextView tv_standard;
    private TextView tv_old;
    private TextView tv_firstaid;
    private View iv_stardand_selected;
    private View iv_old_selected;
    private View iv_firstaid_selected;
    private View ff_anim;
    private View view;

    @Override
    protected void initView() {
        tv_standard=(TextView)getRootView().findViewById(R.id.tv_standard);
        tv_old=(TextView)getRootView().findViewById(R.id.tv_old);
        tv_firstaid=(TextView)getRootView().findViewById(R.id.tv_firstaid);
        iv_stardand_selected=getRootView().findViewById(R.id.iv_stardand_selected);
        iv_old_selected=getRootView().findViewById(R.id.iv_old_selected);
        iv_firstaid_selected=getRootView().findViewById(R.id.iv_firstaid_selected);
        ff_anim=getRootView().findViewById(R.id.ff_anim);
        // Moves the panel up by the value AndroidUtils.getDeviceIntHeight returns, so it starts
        // out of view until onResume animates it into place.
        ff_anim.setTranslationY(-AndroidUtils.getDeviceIntHeight(getContext()));
        view=getRootView().findViewById(R.id.view);
        // Starts the backdrop fully transparent so onResume can fade it in to 0.9.
        view.setAlpha(0f);
    }

    @Override
    protected void initListener() {
        tv_standard.setOnKeyListener(keyListener);
        tv_old.setOnKeyListener(keyListener);
        tv_firstaid.setOnKeyListener(keyListener);

        tv_standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_firstaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getActivity(),"OPEN_FIRST_AID");
                dismiss();

            }
        });

        tv_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_standard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Uses INVISIBLE rather than GONE so the marker keeps its space and the menu does
                // not shift as focus moves.
                iv_stardand_selected.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            }
        });

        tv_old.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_old_selected.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            }
        });

        tv_firstaid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_firstaid_selected.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            }
        });
    }

    /**
     * Only key-down events are checked, so one press of down dismisses the dialog once. Returning
     * false for every key lets focus movement and clicks run as usual.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if(event.getAction()==KeyEvent.ACTION_DOWN){
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        dismiss();
                        break;
                }
            }
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Two-step slide: the panel first moves to 100 pixels below its rest position over 200 ms.
        // The end callback then brings it back to 0 over another 200 ms, which gives a small
        // overshoot. This runs on every resume, so a later resume starts from 0 and replays only
        // the overshoot.
        ViewCompat.animate(ff_anim).translationY(100).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                ViewCompat.animate(ff_anim).translationY(0).setDuration(200).start();
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).setDuration(200).start();
        // The backdrop fade runs alongside the slide and lasts as long as both slide steps
        // together.
        ViewCompat.animate(view).alpha(0.9f).setDuration(400).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_top_dialog;
    }
}
