/*
 * Adapter for the home menu strip. It tracks one selected position, which starts at 0, and sets
 * each row's view to STATE_SELECTED or STATE_UNSELECTED. It also gives each row its focused and
 * unfocused images. changeSelected moves the selection and rebinds only the two rows that are
 * affected.
 */
package cn.norrerix.ott.app.ui.home.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.widget.HomeMenuTextView;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class HomeMenuAdapter extends CommonRecyclerViewAdapter<HomePage.Menu> {
    /**
     * Defaults to 0, so the first menu row shows as selected before any call to changeSelected.
     */
    private int selectedPosition = 0;

    public HomeMenuAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, HomePage.Menu item, int position) {
        // Menu rows are kept out of the recycle pool, so a row's HomeMenuTextView is not handed to
        // another position.
        helper.setIsRecyclable(false);
        HomeMenuTextView menuTextView = (HomeMenuTextView) helper.itemView;
        menuTextView.setImages(item.getImg_focus(), item.getImg_unfocus());

        // STATE_SELECTED: selected, STATE_UNSELECTED: follows focus changes
        if (selectedPosition == position) {
            menuTextView.setState(HomeMenuTextView.STATE_SELECTED);
        } else {
            menuTextView.setState(HomeMenuTextView.STATE_UNSELECTED);
        }
    }

    /**
     * Rebinds both the new and old selected rows so only one shows STATE_SELECTED. Picking the current
     * position again does nothing.
     */
    public void changeSelected(int postion) {
        if (selectedPosition != postion) {
            int oldSelected = selectedPosition;
            selectedPosition = postion;
            // For example, going from 2 to 5 rebinds row 5 as selected and then row 2 as
            // unselected.
            notifyItemChanged(selectedPosition);
            notifyItemChanged(oldSelected);
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        // Every menu row uses this one layout, whatever its view type.
        return R.layout.home_menu_item;
    }
}
