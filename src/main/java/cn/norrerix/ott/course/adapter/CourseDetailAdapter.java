/*
 * Binds course episode beans to RecyclerView cells showing cover, title, day number and formatted
 * duration, plus a lock icon when the episode is VIP-only and the course is unpaid. Clicking an
 * unlocked cell opens the full-screen player with the episode's play URL and title; clicking a
 * locked one shows a toast instead.
 */
package cn.norrerix.ott.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.CourseDetailBean;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;

public class CourseDetailAdapter extends CommonRecyclerViewAdapter<CourseDetailBean.ListBean> {
    Context context;
    /**
     * Purchase flag kept as a string; only the exact value "0" counts as unpaid, so null or any
     * other value leaves every episode unlocked.
     */
    String isBuy;

    public CourseDetailAdapter(Context context, String isBuy) {
        super(context);
        this.context = context;
        this.isBuy = isBuy;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.course_detail_list_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, CourseDetailBean.ListBean item, int position) {
        helper.getHolder().getConvertView().setTag(item);
        ImageView imageView = helper.getHolder().getConvertView().findViewById(R.id.imageView);
        ImageView ivLock = helper.getHolder().getConvertView().findViewById(R.id.iv_lock);
        CIBNMarqueeTextView tv_title = helper.getHolder().getConvertView().findViewById(R.id.tv_title);
        TextView tvDays = helper.getHolder().getConvertView().findViewById(R.id.tv_days);
        TextView tvDuration = helper.getHolder().getConvertView().findViewById(R.id.tv_duration);

        // This is the same test as in the click handler below; the two must stay in step so that
        // the lock icon matches whether playback is allowed.
        if (TextUtils.equals("1", item.getIs_vip()) && TextUtils.equals("0", isBuy)) {
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
        }
        ImageUtils.loadImage(context, imageView, item.getImage_w());
        tv_title.setText(item.getTitle());
        tvDays.setText("Day" + item.getNum());
        double duration = Double.parseDouble(item.getDuration());
        // Whole multiples of 60 go before the apostrophe and the remainder after it, with no
        // padding: a duration of "125" shows 2'5, and "60.9" shows 1'0.
        tvDuration.setText((int) (duration / 60) + "'" + (int) (duration % 60));

        helper.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player action receives the play URL and title as a JSON string parameter,
                // with the episode vid as its id.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", item.getPlay_url());
                jsonObject.put("title", item.getTitle());

                if (TextUtils.equals("1", item.getIs_vip()) && TextUtils.equals("0", isBuy)) {
                    ToastUtils.show(context, "请先付费再观看视频");
                } else {
                    ActionManager.startAction(context, item.getVid(), "OPEN_COURSE_FULL_SCREEN_PLAYER", jsonObject.toJSONString());
                }
            }
        });

    }
}
