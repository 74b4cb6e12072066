/*
 * Abstract activity base that releases the media player held by the GSYCustomVideoManager
 * singleton both when it pauses and when it is destroyed.
 */
package cn.norrerix.ott.app.ui.base.activity;

import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.player.GSYCustomVideoManager;

public abstract class AbsVideoLifeCircleDetailActivity extends AbsBundleActivity {

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause, not only when the activity finishes.
        GSYCustomVideoManager
                .instance()
                .releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYCustomVideoManager
                .instance()
                .releaseMediaPlayer();
    }

}
