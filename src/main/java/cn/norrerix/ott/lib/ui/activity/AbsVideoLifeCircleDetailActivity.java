/*
 * Activity base that stops video when leaving the foreground. onPause releases the shared player
 * and stores this class's simple name as the play tag, and onDestroy releases it.
 */
package cn.norrerix.ott.lib.ui.activity;

import cn.norrerix.ott.lib.ui.player.GSYCustomVideoManager;

public abstract class AbsVideoLifeCircleDetailActivity extends AbsBundleActivity {
    @Override
    protected void onPause() {
        super.onPause();
        GSYCustomVideoManager.instance().releaseMediaPlayer();
        GSYCustomVideoManager.instance().setPlayTag(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYCustomVideoManager.instance().releaseMediaPlayer();
    }
}
