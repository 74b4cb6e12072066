/*
 * Binds the three more-row view types, whose row root is itself a TvRecyclerView.
 * bindItemViewHolder stores the item's layout id and sizes the row height from the screen width
 * and that id. It then sets a new ImageAdapter over the parsed items. The inner adapter reads the
 * stored layoutId to give each image its aspect ratio, loads the image and badge, and sends clicks
 * to ActionManager.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.special.item.SpecialItemType;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageView;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class SpecialOneLineMoreHolder implements BaseHolder<SpecialItem> {
    private TvRecyclerView tvRecyclerView;
    /**
     * Usable row width, equal to the device width minus dp_180. It is computed on the first bind,
     * when it is still zero, and reused after that.
     */
    private int outRecycleViewWith;
    protected Context context;
    private int layoutId;

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, SpecialItem item, int position, final FocusChangeListener listener) {
        this.context = context;
        tvRecyclerView = (TvRecyclerView) holder.getHolder().getConvertView();

        layoutId = item.getLayoutid();
        if (outRecycleViewWith == 0) {
            outRecycleViewWith = AndroidUtils.getDeviceIntWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_180);
        }

        // Three images and two gaps share the width. With a width of 1740 and a gap of 30: (1740 -
        // 60) / 3 = 560, then 560 * 315 / 560 = 315.
        if (item.getLayoutid() == SpecialItemType.ITEM_ONE_LINE_MORE_560_315) {
            int itemWith = outRecycleViewWith;
            int space = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            int height = (itemWith - space * 2) / 3;
            height = height * 315 / 560;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvRecyclerView.getLayoutParams();
            layoutParams.height = height;
            tvRecyclerView.setLayoutParams(layoutParams);

        } else if (item.getLayoutid() == SpecialItemType.ITEM_ONE_LINE_MORE_265_470) {

            // Six images and five gaps share the width. With a width of 1740 and a gap of 30:
            // (1740 - 150) / 6 = 265, then 265 * 470 / 265 = 470.
            int itemWith = outRecycleViewWith;
            int space = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            int height = (itemWith - space * 5) / 6;
            height = height * 470 / 265;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvRecyclerView.getLayoutParams();
            layoutParams.height = height;
            tvRecyclerView.setLayoutParams(layoutParams);

        } else if (item.getLayoutid() == SpecialItemType.ITEM_ONE_LINE_MORE_F_560_470_O_265_470) {
            int itemWith = outRecycleViewWith;
            int space = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            // Divides by 6.1 with four gaps. With a width of 1740 and a gap of 30, 1620 / 6.1 is
            // about 265.6, which the cast cuts to 265, giving a height of 470.
            float itemNum = 6.1f;
            int height = (int) ((itemWith - space * 4) / itemNum);
            height = height * 470 / 265;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvRecyclerView.getLayoutParams();
            layoutParams.height = height;
            tvRecyclerView.setLayoutParams(layoutParams);
        }
        // On each bind a new adapter over the parsed entries replaces the earlier one, with one
        // image per entry.
        tvRecyclerView.setAdapter(new ImageAdapter(context, JSON.parseArray(item.getItems(), ImageItem.class)));
    }

    public class ImageAdapter extends CommonRecyclerViewAdapter<ImageItem> {

        public ImageAdapter(Context context, List<ImageItem> items) {
            super(context, items);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, final ImageItem item, int position) {
            CIBNScaleImageView image = (CIBNScaleImageView) holder.getHolder().getView(R.id.iv_item);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();

            // For the mixed type only position 0 is 560:470 and the rest are 265:470. Any other
            // layout id leaves the ratio as it was.
            if (layoutId == SpecialItemType.ITEM_ONE_LINE_MORE_560_315) {
                layoutParams.dimensionRatio = "560:315";
            } else if (layoutId == SpecialItemType.ITEM_ONE_LINE_MORE_265_470) {
                layoutParams.dimensionRatio = "265:470";

            } else if (layoutId == SpecialItemType.ITEM_ONE_LINE_MORE_F_560_470_O_265_470) {
                if (position == 0) {
                    layoutParams.dimensionRatio = "560:470";
                } else {
                    layoutParams.dimensionRatio = "265:470";

                }

            }
            image.setLayoutParams(layoutParams);
            image.loadImageAndCorner(item.getImage(), item.getBadge());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionManager.startAction(mContext, item);
                }
            });

        }

        @Override
        public int getItemLayoutId(int viewType) {
            // All three types inflate this same item layout, and only the ratio set above tells
            // them apart.
            return R.layout.special_one_line_more_item;
        }
    }

}
