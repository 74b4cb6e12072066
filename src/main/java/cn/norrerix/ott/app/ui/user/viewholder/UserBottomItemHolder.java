/*
 * Wires the logout button of the user center's bottom row: a click opens a logout dialog, and when
 * that dialog reports success the hosting activity is finished, closing the screen.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.lib.ui.dialog.LogoutDialog;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.dialog.BaseExitDialog;

public class UserBottomItemHolder implements BaseHolder<HomePage.ContentItem> {

    @Override
    public void bindItemViewHolder(final Context context, CommonRecyclerViewHolder holder, HomePage.ContentItem item, final int layoutPosition, final FocusChangeListener focusChangeListener) {

        // The view is looked up again on every bind and gets a fresh click listener each time.
        TextView tv_logout = (TextView) holder.getHolder().getView(R.id.tv_logout);

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A new dialog is made for each click and shown under the tag "logout"; the context
               // must be a FragmentActivity, as both the show and the finish cast it.
               LogoutDialog dialog=new LogoutDialog();
                dialog.show(((FragmentActivity)context).getSupportFragmentManager(),"logout");
                dialog.setExitListener(new BaseExitDialog.ExitListener() {
                    @Override
                    public void onSuccess() {
                        ((FragmentActivity)context).finish();
                    }
                });

            }
        });

    }
}
