/*
 * Shows a record screen with a one-entry menu list and a content list, both with fixed content.
 * The menu adapter always reports one item, labelled with the string set in onBindItemHolder, and
 * the content adapter always reports fifty rows: a title row followed by forty-nine item rows.
 * Selection handlers on the menu switch the item view between its pre-selected and selected
 * states. No request is made and no data list is passed into either adapter.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class DtdRecordActivity extends AbsBundleActivity {

    private TvRecyclerView recv_menu;
    private TvRecyclerView recv_content;


    @Override
    protected void initView() {
        recv_menu = (TvRecyclerView) findViewById(R.id.recv_menu);
        recv_content = (TvRecyclerView) findViewById(R.id.recv_content);
    }

    @Override
    protected void initData() {
        // Neither adapter gets a data list; their item counts come from the overridden
        // getItemCount.
        recv_menu.setAdapter(new MenuAdapter(this));
        recv_content.setAdapter(new ContentAdapter(this));
    }

    @Override
    protected void initListener() {
        recv_menu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                //暂不选中
                CIBNMenuTextView cibnBaseActivityMenuTextview = (CIBNMenuTextView) itemView;
                // A menu item gets STATE_ACTIVEED while pre-selected and STATE_FOCUSED once selected. This is
                // the same CIBNMenuTextView cast that MenuAdapter makes on its item view.
                cibnBaseActivityMenuTextview.setState(CIBNMenuTextView.STATE_ACTIVEED);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                //选中
                CIBNMenuTextView cibnBaseActivityMenuTextview = (CIBNMenuTextView) itemView;
                cibnBaseActivityMenuTextview.setState(CIBNMenuTextView.STATE_FOCUSED);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dtd_record_layout;
    }

    public static class MenuAdapter extends CommonRecyclerViewAdapter<String> {

        public MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, String s, final int position) {
            // The cast requires dtd_record_menu_item to have a CIBNMenuTextView as its root view.
            // The label is fixed and the bound value s is not used.
            CIBNMenuTextView cibnMenuTextView = (CIBNMenuTextView) holder.getHolder().getConvertView();
            cibnMenuTextView.setText("护士上门");
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.dtd_record_menu_item;
        }

        @Override
        public int getItemCount() {
            // Fixed at one, independent of any data list.
            return 1;
        }
    }

    public static class ContentAdapter extends CommonRecyclerViewAdapter<String> {

        public ContentAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is type 0 and every later position is type 1, matching the layout choice:
            // only position 0 gets the title layout.
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, String s, final int position) {

            // Both branches are empty, so each row shows its layout as inflated.
            switch (getItemViewType(position)){
                case 0:

                    break;
                case 1:

                    break;
            }
        }

        @Override
        public int getItemLayoutId(int position) {
            // Mirrors getItemViewType: position 0 uses the title layout and every other position
            // uses the item layout.
            switch (position){
                case 0:
                    return R.layout.dtd_record_content_title;
                default:
                    return R.layout.dtd_record_content_item;
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 50 rows: one title and 49 items.
            return 50;
        }
    }
}
