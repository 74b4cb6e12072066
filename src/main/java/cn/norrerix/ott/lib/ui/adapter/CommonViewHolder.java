package cn.norrerix.ott.lib.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one item view and caches the child views looked up by id.
 */
public class CommonViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public static CommonViewHolder get(Context context, View convertView) {
        return new CommonViewHolder(convertView);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The child with this id, typed as the caller's variable; null if the item has no such view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
