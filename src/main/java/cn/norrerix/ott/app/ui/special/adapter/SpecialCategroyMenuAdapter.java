/*
 * Binds category menu entries by writing each Menu's name into tv_menu of one fixed layout.
 */
package cn.norrerix.ott.app.ui.special.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.CategroyVideoList;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialCategroyMenuAdapter extends CommonRecyclerViewAdapter<CategroyVideoList.Menu> {
    private FocusChangeListener focusChangeListener;

    public void setOnItemFocusChangeListener(FocusChangeListener l) {
        focusChangeListener = l;
    }


    public SpecialCategroyMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.special_categroy_menu_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final CategroyVideoList.Menu item, int position) {

        // The name is the only field shown, and every row uses the same layout, so no view-type
        // logic is needed.
        holder.getHolder().setText(R.id.tv_menu, item.getName());


    }
}
