/*
 * Drives a titled horizontal word list that shows either hot words or suggested words and reports
 * the focused word to a listener. setWordsData swaps the title and data and, for suggested words,
 * preselects the first one. Selecting an item highlights it, notifies the listener and scrolls the
 * outer scroll view to a fixed offset. Pressing right on that item scrolls further.
 */
package cn.norrerix.ott.app.ui.search.viewholder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.search.adapter.SearchHotsAndKeyWordAdapter;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class HotAndKeyWordsHolder {
    private View rootView;
    private TextView tv_title;
    private HorizontalScrollView rootScrollView;
    private SearchHotsAndKeyWordAdapter searchHotsAndKeyWordAdapter;
    private TvRecyclerView rcv_hot_word_list;
    /**
     * Set by the owner after construction and may stay null, so each use checks it first.
     */
    private SearchWordsSelectedListener searchWordsSelectedListener;

    public void setSearchWordsSelectedListener(SearchWordsSelectedListener searchWordsSelectedListener) {
        this.searchWordsSelectedListener = searchWordsSelectedListener;
    }

    public HotAndKeyWordsHolder(View rootView, HorizontalScrollView rootScrollView) {
        this.rootView = rootView;
        this.rootScrollView = rootScrollView;
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        rcv_hot_word_list = (TvRecyclerView) rootView.findViewById(R.id.rcv_hot_word_list);
        searchHotsAndKeyWordAdapter = new SearchHotsAndKeyWordAdapter(rootView.getContext());
        rcv_hot_word_list.setAdapter(searchHotsAndKeyWordAdapter);
        initListener();
    }

    private void initListener() {
        rcv_hot_word_list.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                searchHotsAndKeyWordAdapter.setSelected(position);
                if (searchWordsSelectedListener != null) {
                    searchWordsSelectedListener.selected(searchHotsAndKeyWordAdapter.getItem(position));
                }
                int targetX = (int) rootScrollView.getContext().getResources().getDimension(R.dimen.dp_653);
                rootScrollView.smoothScrollTo(targetX, 0);
                // A fresh key listener replaces the previous one on this view each time it is
                // selected. It returns false so the key press still reaches normal focus handling
                // after the scroll starts.
                itemView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            rootScrollView.smoothScrollTo((int) rootScrollView.getContext().getResources().getDimension(R.dimen.dp_1120), 0);
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }

    /**
     * isHot only picks one of two fixed titles; the list itself is handled the same way either
     * way.
     */
    public void setWordsData(boolean isHot, List<String> wordsList) {
        if (isHot) {
            tv_title.setText("热门搜索");
        } else {
            tv_title.setText("猜你想搜");
        }
        searchHotsAndKeyWordAdapter.setDatas(wordsList);
        searchHotsAndKeyWordAdapter.notifyDataSetChanged();
        // Only the suggested list auto-selects its first word, and only when a listener exists.
        // Hot words wait for the user to select one, and an empty or null list selects nothing.
        if (wordsList != null && wordsList.size() > 0) {
            if (searchWordsSelectedListener != null && !isHot) {
                searchHotsAndKeyWordAdapter.setSelected(0);
                searchWordsSelectedListener.selected(wordsList.get(0));
            }
        }
    }

    public interface SearchWordsSelectedListener {
        void selected(String word);
    }
}
