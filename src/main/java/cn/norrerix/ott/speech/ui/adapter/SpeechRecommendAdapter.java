/*
 * Binds a list of strings to RecyclerView rows: every row uses the speech_recommend_list_item
 * layout, and its tv_text view shows that row's string. Both constructors only forward to
 * CommonRecyclerViewAdapter, with or without an initial list.
 */
package cn.norrerix.ott.speech.ui.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.speech.R;

import java.util.List;

public class SpeechRecommendAdapter extends CommonRecyclerViewAdapter<String> {

    public SpeechRecommendAdapter(Context context) {
        super(context);
    }

    public SpeechRecommendAdapter(Context context, List<String> mList) {
        super(context, mList);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.speech_recommend_list_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String viewModel, int position) {
        holder.getHolder().setText(R.id.tv_text, viewModel);
    }
}
