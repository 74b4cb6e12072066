/*
 * Recycler adapter that shows strings as menu entries, inflating common_menu_hlt for every view
 * type and setting each string as its row's text.
 */
package cn.norrerix.ott.lib.ui.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;

import com.cibnhealth.ott.common.R;

public class CommonMenuAdapter extends CommonRecyclerViewAdapter<String> {
    public CommonMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The layout's root must be a CIBNMenuTextView, since binding casts the convert view to
        // that type.
        return R.layout.common_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String data, int position) {
        ((CIBNMenuTextView) holder.getHolder().getConvertView()).setText(data);
    }
}
