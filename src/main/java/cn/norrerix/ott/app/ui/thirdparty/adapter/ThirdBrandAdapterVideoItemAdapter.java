/*
 * Renders the nested list built by ThirdBrandAdapter: JSON strings whose first element is a
 * summary object (name, total, updated_at) and whose other elements are video entries. Position 0
 * uses a summary layout whose two-colour intro switches to plain white text on an orange
 * background while focused. Every other position shows a video card that opens the detail route
 * when clicked.
 */
package cn.norrerix.ott.app.ui.thirdparty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoEntity;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ThirdBrandAdapterVideoItemAdapter  extends CommonRecyclerViewAdapter<String>{
    public ThirdBrandAdapterVideoItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so holders are never
        // shared between positions. getItemLayoutId receives that position as its view type.
        return position;
    }

    @Override
    public int getItemLayoutId(int position) {
        // The argument is the view type, which equals the position here, so only the first row
        // gets the summary layout.
        if(position==0){
            return R.layout.third_part_video_item_first_hlt;
        }else{
            return R.layout.third_part_video_item_other_hlt;
        }
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, String item, int position) {
       if(position==0){
            JSONObject jsonObject=JSON.parseObject(item);
            TextView tv_title=helper.getHolder().getView(R.id.tv_title_first);
            TextView tv_intro=helper.getHolder().getView(R.id.tv_intro_first);
            String title=jsonObject.getString("name");
            if(!TextUtils.isEmpty(title)){
                tv_title.setText(title);
            }
            // When the data comes from ThirdBrandAdapter, total is always present because that
            // adapter stores it with getIntValue, which gives 0 when the key is absent.
            int total=jsonObject.getInteger("total");
            String update=jsonObject.getString("updated_at");
            // Builds "视频: N个 \n最后更新: date" with labels in translucent white and values in orange.
            // Each span covers the text appended since the previous mark. For total 7 the spans
            // are 0–4, 4–8 and 8–14.
            SpannableStringBuilder ssb=new SpannableStringBuilder();
            ssb.append("视频: ");
            int start1=ssb.length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#b3ffffff")),0,start1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(total+"个 \n");
            int start2=ssb.length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9524")),start1,start2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append("最后更新: ");
            int start3=ssb.length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#b3ffffff")),start2,start3,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // An empty updated_at leaves the text ending at the "最后更新: " label with no orange
            // value span.
            if(!TextUtils.isEmpty(update)){
                ssb.append(update);
                int start4=ssb.length();
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9524")),start3,start4,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // A copy with its spans cleared and one white span over all the text is shown while
            // focused. The coloured ssb is restored when focus leaves.
            SpannableStringBuilder ssb1=new SpannableStringBuilder(ssb);
            ssb1.clearSpans();
            ssb1.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,ssb1.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The coloured version is the unfocused state shown right after binding.
            tv_intro.setText(ssb);
           helper.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
               @Override
               public void onFocusChange(View v, boolean hasFocus) {
                   if(hasFocus){
                       tv_intro.setText(ssb1);
                       helper.getHolder().getConvertView().setBackgroundColor(Color.parseColor("#FF9524"));

                   }else{
                       tv_intro.setText(ssb);
                       helper.getHolder().getConvertView().setBackgroundColor(Color.parseColor("#1affffff"));
                   }
               }
           });
        }else{
            ScienceVideoEntity scienceVideoEntity=JSON.parseObject(item,ScienceVideoEntity.class);
            ImageView iv_image=helper.getHolder().getView(R.id.iv_image);
            TextView tv_time=helper.getHolder().getView(R.id.tv_time);
            // The tag label is hidden when the tag is empty, although its text is still set below.
            if(!TextUtils.isEmpty(scienceVideoEntity.getTag())){
                tv_time.setVisibility(View.VISIBLE);
            }else{
                tv_time.setVisibility(View.GONE);
            }
            TextView tv_title=helper.getHolder().getView(R.id.tv_title);
            View iv_play=helper.getHolder().getView(R.id.iv_play);
            ImageUtils.loadImage(mContext,iv_image,scienceVideoEntity.getImage());
            tv_time.setText(scienceVideoEntity.getTag());
            tv_title.setText(scienceVideoEntity.getTitle());
            helper.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    iv_play.setVisibility(hasFocus?View.VISIBLE:View.GONE);
                }
            });
            helper.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This uses the same detail route and "vid,type" argument as the single cards
                    // in ThirdBrandAdapter.
                    ActionManager.startAction(mContext,"OPEN_POPULAR_SCIENCE_VIDEO_DETIAL",scienceVideoEntity.getVid()+","+scienceVideoEntity.getType());
                }
            });
        }
    }
}
