/*
 * Binds watch-history beans to list cells showing cover, title, progress text and duration with a
 * minutes suffix. A click opens the course detail screen, passing the history id and a
 * hyphen-joined string of the item's type, duration and vid.
 */
package cn.norrerix.ott.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.CourseHistoryBean;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

/**
 * Description:课程-历史记录
 */

public class CourseHistoryAdapter extends CommonRecyclerViewAdapter<CourseHistoryBean> {
    Context context;

    public CourseHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.course_history_list_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, CourseHistoryBean item, int position) {
        // The bean is stored on the cell view so that code holding only the view can read the
        // bound item back.
        helper.getHolder().getConvertView().setTag(item);
        ImageView imageView = helper.getHolder().getConvertView().findViewById(R.id.imageView);
        CIBNMarqueeTextView tv_title = helper.getHolder().getConvertView().findViewById(R.id.tv_title);
        TextView tvProgress = helper.getHolder().getConvertView().findViewById(R.id.tv_progress);
        TextView tvMinutes = helper.getHolder().getConvertView().findViewById(R.id.tv_minutes);

        ImageUtils.loadImage(context, imageView, item.getImage());
        tv_title.setText(item.getTitle());
        tvProgress.setText(item.getProgress());
        tvMinutes.setText(item.getDuration() + "分钟");

        helper.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are joined with "-" in the order type, duration, vid, so type "1",
                // duration "20" and vid "a9" give "1-20-a9".
                ActionManager.startAction(mContext, item.getId(), "OPEN_COURSE_DETAIL", item.getType() + "-" + item.getDuration() + "-" + item.getVid());
            }
        });

    }
}
