/*
 * Binds category video items, each with a title and an image, and marks one selected row with a
 * highlight text color and an animated playing GIF. selectedPosistion holds that row. setSelected
 * moves it and rebinds only the old and new rows, so the highlight follows without a full refresh.
 */
package cn.norrerix.ott.app.ui.special.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.CategroyVideoList;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

public class SpecialCategroyContentAdapter extends CommonRecyclerViewAdapter<CategroyVideoList.ContentItem.Item> {

    /**
     * Starts at 0, so the first row is highlighted until setSelected is called.
     */
    private int selectedPosistion = 0;
    private FocusChangeListener focusChangeListener;

    public void setOnItemFocusChangeListener(FocusChangeListener l) {
        focusChangeListener = l;
    }

    public SpecialCategroyContentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.special_categroy_content_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final CategroyVideoList.ContentItem.Item item, int position) {

        TextView textView = (TextView) holder.getHolder().getView(R.id.tv_title);
        ImageView ivPlaying = (ImageView) holder.getHolder().getView(R.id.iv_playing);
        if (selectedPosistion == position) {
            textView.setTextColor(Color.parseColor("#e4EB6100"));
            RequestOptions options = new RequestOptions();
            // Decoding in ARGB_8888 keeps full color depth for the GIF frames rather than a
            // lower-precision format.
            options.format(DecodeFormat.PREFER_ARGB_8888);

            ivPlaying.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .asGif()
                    .load(R.raw.video_play)
                    .apply(options)
                    .into(ivPlaying);
        } else {
            // Rows that are not selected hide the indicator and reset the text color. This is
            // needed because a recycled view may still show the previous selection.
            ivPlaying.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#FFFBFBF5"));

        }
        textView.setText(item.getName());
        ImageView imageView = (ImageView) holder.getHolder().getView(R.id.iv_image);
        ImageUtils.loadImage(mContext, imageView, item.getImage());
    }

    public void setSelected(int position) {
        if (selectedPosistion != position) {
            // For example, with row 0 selected, setSelected(3) rebinds rows 0 and 3; calling
            // setSelected(3) again changes nothing.
            int lastPosition = selectedPosistion;
            selectedPosistion = position;
            notifyItemChanged(lastPosition);
            notifyItemChanged(position);
        }
    }

}
