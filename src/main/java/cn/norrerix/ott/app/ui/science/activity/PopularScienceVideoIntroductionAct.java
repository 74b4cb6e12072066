/*
 * Fills a read-only introduction screen from a JSON string held in the inherited id_2 field.
 * initView finds the four views, then initData parses the JSON into
 * ScienceVideoDetailEntity.Content and writes its title, issue time, provider logo and intro into
 * them. initData relies on initView having run first, since it uses the fields that initView sets.
 */
package cn.norrerix.ott.app.ui.science.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoDetailEntity;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

/**
 * 科普 视频简介：详情页（PopularScienceVideoDetailAct）点"简介>"打开，id 为该视频 content 的 JSON；
 * 显示标题、发布时间、提供方 logo 和完整简介。id 不能解析时关闭。
 */
@Route(path = "/main/popular-science-video-introduction")
public class PopularScienceVideoIntroductionAct extends AbsBundleActivity {

    TextView tvTitle;
    TextView tvTime;
    ImageView ivProvider;
    TextView tvIntro;

    @Override
    protected int getLayoutId() {
        return R.layout.science_video_introduction_alt;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        ivProvider = findViewById(R.id.iv_video_provider);
        tvIntro = findViewById(R.id.tv_introduce);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Stays null when id_2 is empty or is not valid JSON for Content, and both cases close the
        // screen below.
        ScienceVideoDetailEntity.Content content = null;
        if (!TextUtils.isEmpty(id_2)) {
            try {
                // fastjson signals malformed input with an exception that extends
                // RuntimeException, so it is caught here.
                content = JSON.parseObject(id_2, ScienceVideoDetailEntity.Content.class);
            } catch (RuntimeException e) {
                content = null;
            }
        }
        // Returning right after finish keeps the lines below from reading a null content.
        if (content == null) {
            finish();
            return;
        }
        tvTitle.setText(content.getTitle());
        tvTime.setText(content.getIssue_time());
        // With no logo, the image view is removed from the layout instead of leaving an empty
        // slot.
        if (TextUtils.isEmpty(content.getProvider_logo())) {
            ivProvider.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(this, ivProvider, content.getProvider_logo());
        }
        tvIntro.setText(content.getIntro());
    }
}
