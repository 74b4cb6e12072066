package cn.norrerix.ott.lib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter: subclasses give the item layout per view type and bind one item. The adapter
 * keeps the list it is given (not a copy), so a caller that changes that list and notifies sees
 * the change.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    protected Context mContext;
    private List<T> mDatas;

    public CommonRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public CommonRecyclerViewAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<T>();
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return CommonRecyclerViewHolder.get(CommonViewHolder.get(mContext, view));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        onBindItemHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The item at position, or null past the end of the list (some adapters report a fixed count
     * larger than their data).
     */
    public T getItem(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * Replaces the list (kept as given) and refreshes the view.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list and refreshes the view.
     */
    public void appendDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list; the caller notifies.
     */
    public void clearDatas() {
        mDatas.clear();
    }

    /**
     * Removes one item; the caller notifies (usually notifyItemRemoved).
     */
    public void removeItem(int position) {
        mDatas.remove(position);
    }

    /**
     * @param viewType the type from getItemViewType (0 unless a subclass overrides it)
     * @return the item layout to inflate for that type
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * Binds item (null when position is past the data) to the holder's views.
     */
    public abstract void onBindItemHolder(CommonRecyclerViewHolder holder, T item, int position);
}
