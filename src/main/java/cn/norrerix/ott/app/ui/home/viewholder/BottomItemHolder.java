/*
 * Footer row holder with two text buttons. Scroll-to-top calls scrollToTop on the context, which
 * is cast to HomeActivity. Search starts the OPEN_SEARCH action through ActionManager. Both
 * buttons report focus changes to the row listener with this row's item and position.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.activity.HomeActivity;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class BottomItemHolder implements BaseHolder<HomePage.ContentItem> {

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder helper, final HomePage.ContentItem item, final int position, final FocusChangeListener focusChangeListener) {
        // The context captured here must be a HomeActivity, or the click's cast fails.
        TextView scrollToTopTV = (TextView) helper.getHolder().getView(R.id.tv_up_top);
        scrollToTopTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)context).scrollToTop();
            }
        });
        TextView searchTV = (TextView) helper.getHolder().getView(R.id.tv_bottom_search);

        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(context, "OPEN_SEARCH");
            }
        });
        // A single listener is shared by both buttons; the listener tells them apart by the view
        // it is passed.
        View.OnFocusChangeListener otherListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                }
            }
        };
        scrollToTopTV.setOnFocusChangeListener(otherListener);
        searchTV.setOnFocusChangeListener(otherListener);
    }
}
