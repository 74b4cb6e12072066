/*
 * Binds course beans to cells showing cover, title and two subtitle lines. Clicks are driven by
 * the data: each item carries its own action name and type, which go to ActionManager with the
 * item's vid, so the target screen is chosen by the item, not by this adapter.
 */
package cn.norrerix.ott.course.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.CourseListBean;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class CourseListAdapter extends CommonRecyclerViewAdapter<CourseListBean> {
    Context context;

    public CourseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.course_list_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, CourseListBean item, int position) {
        // The bean is set as the view's tag so that code holding only the view can recover the
        // item bound to it.
        helper.getHolder().getConvertView().setTag(item);
        ImageView imageView = helper.getHolder().getConvertView().findViewById(R.id.imageView);
        CIBNMarqueeTextView tv_title = helper.getHolder().getConvertView().findViewById(R.id.tv_title);
        TextView tvSubTitle1 = helper.getHolder().getConvertView().findViewById(R.id.tv_sub_title_1);
        TextView tvSubTitle2 = helper.getHolder().getConvertView().findViewById(R.id.tv_sub_title_2);

        ImageUtils.loadImage(context, imageView, item.getImage());
        tv_title.setText(item.getTitle());
        tvSubTitle1.setText(item.getSub_title1());
        tvSubTitle2.setText(item.getSub_title2());

        // 设置点击事件监听
        helper.getHolder().getConvertView().setOnClickListener(v -> ActionManager.startAction(context, item.getVid(), item.getAction(), item.getType()));
    }
}
