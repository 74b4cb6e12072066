/*
 * Holder for both title row types. An item of type 0 shows its name as text, and any other type
 * loads its img into the image view with Glide. Because one holder and the same views serve many
 * title rows, each branch sets both views' visibility so that a bound row shows only one of them.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.bumptech.glide.Glide;

public class TitleItemHolder implements BaseHolder<HomePage.ContentItem> {
    protected Context context;

    public TitleItemHolder() {
        super();
    }

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder helper, HomePage.ContentItem item, int position, FocusChangeListener focusChangeListener) {
        this.context = context;

        final TextView tv = (TextView) helper.getHolder().getView(R.id.tv_title_item);
        ImageView iv = (ImageView) helper.getHolder().getView(R.id.iv_image);

        // Type 0 means a text title; every other value is treated as an image title.
        if(item.getType() == 0){
            tv.setText(item.getName());
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        }else{
            // Glide loads the image asynchronously, so the image view is shown before the image
            // arrives.
            Glide.with(context).load(item.getImg()).into(iv);

            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        }
    }
}
