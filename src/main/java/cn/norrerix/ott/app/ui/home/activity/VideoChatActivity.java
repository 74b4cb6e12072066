/*
 * Shows one static screen: the video_chat_layout layout, with the bundled drawable
 * video_chat_image loaded into the iv_root view through ImageUtils.loadLocalCompressBitmap. There
 * is no data loading and there are no listeners.
 */
package cn.norrerix.ott.app.ui.home.activity;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/video-chatneed_login")
public class VideoChatActivity extends AbsBundleActivity {

    private ImageView iv_root;


    @Override
    protected void initView() {
        ImageUtils.loadLocalCompressBitmap(VideoChatActivity.this,(ImageView) findViewById(R.id.iv_root),R.drawable.video_chat_image);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_chat_layout;
    }
}
