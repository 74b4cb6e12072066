/*
 * Lists province entries by pname and keeps one of them highlighted through the activated state.
 * setSelected records the chosen view and the item last bound to it, and each bind re-derives the
 * highlight from that item, so recycled views never carry a stale highlight.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceChangeCityProvinceAdapter extends CommonRecyclerViewAdapter<ScienceCityEntity.AreasBean> {
    private TextView preSelected;
    private ScienceCityEntity.AreasBean selectedItem;
    /**
     * Weak keys let views dropped by the RecyclerView be collected; a reused view's entry is
     * overwritten on each bind.
     */
    private final Map<TextView, ScienceCityEntity.AreasBean> boundItems = new WeakHashMap<>();
    private Context context;

    public ScienceChangeCityProvinceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceCityEntity.AreasBean item, int position) {
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getPname());
        boundItems.put(textView, item);
        // Identity comparison, so an equal but distinct object in a reloaded list is not treated
        // as selected.
        boolean selected = selectedItem != null && selectedItem == item;
        textView.setActivated(selected);
        if (selected) {
            preSelected = textView;
        } else if (preSelected == textView) {
            preSelected = null;
        }
    }

    public void setSelected(TextView textView) {
        if (preSelected != null) {
            preSelected.setActivated(false);
        }
        textView.setActivated(true);
        preSelected = textView;
        // Null if this adapter never bound the given view.
        selectedItem = boundItems.get(textView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_change_city_dialog_province_item;
    }
}
