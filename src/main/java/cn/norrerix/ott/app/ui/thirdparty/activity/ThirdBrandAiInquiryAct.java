/*
 * Shows a third-party AI inquiry page: it fetches one index record, fills the title, introduction,
 * company name, QR code and logo from it, and plays its video on a loop. initData sends the
 * request, and its success callback stores the video address in url before calling startPlay.
 * initListener makes each finished playback call startPlay again, so the same url replays.
 */
package cn.norrerix.ott.app.ui.thirdparty.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.thirdparty.bean.AIIndex;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

@Route(path = "/main/third-party-ai-inquiry")
public class ThirdBrandAiInquiryAct extends AbsVideoLifeCircleDetailActivity {

    @BindView(R.id.fvp_player)
    FocusVideoPlayer fvp_player;
    @BindView(R.id.tv_title)
    TextView         tv_title;
    @BindView(R.id.tv_introduce)
    TextView         tv_introduce;
    @BindView(R.id.tv_company)
    TextView         tv_company;
    @BindView(R.id.iv_third_logo)
    ImageView        iv_third_logo;
    @BindView(R.id.iv_qr)
    ImageView        iv_qr;

    /**
     * Written only by a successful index response and read by startPlay, so a playback started
     * before any response would use the empty string.
     */
    private String  url = "";
    private Context context;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        // The success callback in initData passes this field to ImageUtils.loadImage.
        context = this;
        return R.layout.third_party_ai_inquiry_alt;
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getThirdPartyIndex(), this, new HttpCallBack<AIIndex>() {
            @Override
            public void onSuccess(AIIndex data) {
                // A null body, like any error, leaves the views unfilled and starts no playback.
                if (data != null) {
                    tv_title.setText(data.getTitle());
                    tv_introduce.setText(data.getIntro());
                    tv_company.setText(data.getSp_name());
                    ImageUtils.loadImage(context, iv_qr, data.getQrcode());
                    ImageUtils.loadImage(context, iv_third_logo, data.getLogo());
                    // This must be stored before startPlay runs, because startPlay reads the field
                    // rather than taking a parameter.
                    url = data.getUrl();
                    fvp_player.setDefaultConfig();
                    fvp_player.setCoverImage(data.getImage());
                    startPlay();
                }
            }

            @Override
            public void onError(Throwable ex, int what) {

            }
        });
    }

    private void startPlay() {
        // Releasing first clears the earlier playback, so each replay after completion sets up the
        // same url from a clean player.
        fvp_player.release();
        fvp_player.setUp(url, false, null, null, "");
        fvp_player.startPlay();
    }

    @Override
    protected void initListener() {
        fvp_player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Restarting on completion makes the video repeat for as long as the screen is
                // open.
                startPlay();
            }
        });
    }
}
