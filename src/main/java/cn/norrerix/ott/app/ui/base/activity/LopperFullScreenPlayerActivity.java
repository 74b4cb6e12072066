/*
 * Plays every video file from a fixed subfolder of a USB path in an endless loop on a plain
 * VideoView. initView subscribes to the app's "EVENT" channel on LiveDataBus so that unplugging
 * the drive closes the screen. initData then scans the folder, keeps the files MediaFileUtil
 * accepts as video and plays them in order. list and currentPlayPos are the state the completion
 * listener steps through, going back from the last file to the first. playFromUsbFile is a variant
 * that starts at one given file within its parent folder.
 */
package cn.norrerix.ott.app.ui.base.activity;

import android.arch.lifecycle.Observer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.VideoView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.utils.MediaFileUtil;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LopperFullScreenPlayerActivity extends AbsVideoLifeCircleDetailActivity {

    private VideoView fullScreenPlayer;

    @Override
    protected void initView() {
        fullScreenPlayer = (VideoView) findViewById(R.id.fullscreen_player);
        initEvent();
    }

    private void initEvent() {
        // This activity is the lifecycle owner, so the observer is removed when the activity is
        // destroyed.
        LiveDataBus.get().with("EVENT", HealthEvent.class).observe(this, new Observer<HealthEvent>() {
            @Override
            public void onChanged(@Nullable HealthEvent healthEvent) {
                // A TYPE_USB_DETACHED event closes the player after a toast.
                if(healthEvent.getType() == HealthEvent.TYPE_USB_DETACHED) {
                    ToastUtils.show(AppManager.getInstance().getApplication(),"U盘已拔出");
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        playUsbVideoFolder();
    }


    /**
     * Video files in the order listFiles returned them, which is not guaranteed to be sorted; both
     * play methods add to this list.
     */
    private List<File> list = new ArrayList<File>();
    /**
     * Index into list of the file now playing.
     */
    private int currentPlayPos;

    private void playUsbVideoFolder() {
        String fp = getIntent().getStringExtra("usbPath");
        String filepath = fp + "/健康中国短视频";
        Log.e("tag","---播放---filepath = "+filepath);
        File videoFolder = new File(filepath);
        File[] files = videoFolder.listFiles();
        // listFiles returns null when the folder does not exist or is not a directory; the screen
        // then stays open with nothing playing.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; ++i) {
            if(MediaFileUtil.isVideoFileType(files[i].getPath())) {
                list.add(files[i]);
            }
        }
        // A folder with no video files also leaves the player idle.
        if(list.size() == 0) {
            return;
        }
        currentPlayPos = 0;
        fullScreenPlayer.setVideoURI(Uri.parse(list.get(currentPlayPos).getPath()));
        fullScreenPlayer.start();
        // On each completion the index moves forward and goes back to 0 after the last file.
        // Example with 3 files: 0, 1, 2, 0.
        fullScreenPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(currentPlayPos == list.size() - 1) {
                    currentPlayPos = 0;
                } else {
                    ++currentPlayPos;
                }
                fullScreenPlayer.setVideoURI(Uri.parse(list.get(currentPlayPos).getPath()));
                fullScreenPlayer.start();
            }
        });
    }

    /**
     * Here usbPath names a single video file. Every video in that file's parent folder is queued,
     * and playback starts at that file's index, or at index 0 if the file is not among them.
     */
    private void playFromUsbFile() {
        String fp = getIntent().getStringExtra("usbPath");
        Log.e("tag","---播放---filepath = "+fp);
        File file = new File(fp);
        String filepath = file.getParent();
        File videoFolder = new File(filepath);
        File[] files = videoFolder.listFiles();
        for (int i = 0; i < files.length; ++i) {
            if(MediaFileUtil.isVideoFileType(files[i].getPath())) {
                list.add(files[i]);
            }
        }
        //根据路径找出播放的视频的position
        for (int i = 0; i < list.size(); ++i) {
            String string = list.get(i).getPath();
            if(TextUtils.equals(string,file.getPath())) {
                currentPlayPos = i;
                break;
            }
        }

        fullScreenPlayer.setVideoURI(Uri.parse(list.get(currentPlayPos).getPath()));
        fullScreenPlayer.start();
        fullScreenPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(currentPlayPos == list.size() - 1) {
                    currentPlayPos = 0;
                } else {
                    ++currentPlayPos;
                }
                fullScreenPlayer.setVideoURI(Uri.parse(list.get(currentPlayPos).getPath()));
                fullScreenPlayer.start();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.looper_full_screen_player_layout;
    }

    /**
     * Nothing to set up here; the completion listener is attached when playback starts.
     */
    @Override
    protected void initListener() {

    }
}
