/*
 * Binds the sub-items of a detail to cards showing image, name and duration, and forwards a click
 * on a card to the optional OnItemClick listener with that card's item.
 */
package cn.norrerix.ott.app.ui.yoga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaDetailItem;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

import java.util.List;

public class YogaDetailAdapter  extends CommonRecyclerViewAdapter<YoGaDetailItem.SubItem> {

    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public YogaDetailAdapter(Context context) {
        super(context);
    }

    public YogaDetailAdapter(Context context, List<YoGaDetailItem.SubItem> datas) {
        super(context, datas);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final YoGaDetailItem.SubItem item, int position) {
        ImageView iv_image = (ImageView) holder.getHolder().getView(R.id.iv_image);
        TextView tv_title = (TextView) holder.getHolder().getView(R.id.tv_title);
        TextView tv_time = (TextView) holder.getHolder().getView(R.id.tv_time);

        ImageUtils.loadImage(mContext, iv_image, item.getSub_img());
        tv_title.setText(item.getSub_name());
        tv_time.setText(item.getDuration());

        // The listener is replaced on every bind, so a recycled view always reports the item it
        // currently shows.
        holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.yaga_detail_item;
    }

    public interface OnItemClick {
        void onClick(YoGaDetailItem.SubItem subItem);
    }
}
