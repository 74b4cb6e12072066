/*
 * Shows paged search results for a keyword in a TV recycler view and loads more pages as focus
 * moves past the middle of the loaded list. setSelectedWords starts a fresh query only for a new,
 * non-empty keyword. requestResult either restarts at page 1 or moves to the next page, and its
 * callback replaces or appends the adapter data. hasMoreData and isLoading are shared by the
 * selection listener and the callback, so only one load-more request is in flight at a time and
 * paging stops after a short page. The root view's context is cast to LifecycleProvider, so it
 * must implement it.
 */
package cn.norrerix.ott.app.ui.search.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SearchResult;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.search.adapter.SearchResultAdapter;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.trello.rxlifecycle.LifecycleProvider;

public class SearchResultContentHolder
{
    private String currentKeyWords = "";
    private String type = "0";
    /**
     * Page number sent with each request; it starts at 1 and goes up by one for each page that is
     * loaded.
     */
    private int offset = 1;
    private int pageSize = 60;
    private View rootView;
    private View emptyContent;
    private TextView tv_search_word;
    private TvRecyclerView rec_result;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Cleared when a page comes back short or null, and set again when a new search starts.
     */
    private boolean hasMoreData = true;
    /**
     * Set before each request and cleared in both callbacks, so a load-more request never starts
     * while another is in flight.
     */
    private boolean isLoading = false;
    public SearchResultContentHolder(View v)
    {
        this.rootView = v;
        emptyContent = rootView.findViewById(R.id.ll_empty_content);
        tv_search_word = rootView.findViewById(R.id.tv_search_word);
        rec_result = rootView.findViewById(R.id.rec_result);
        initAdapter();
        initListener();
    }

    private void initListener()
    {
        rec_result.setOnItemListener(new TvRecyclerView.OnItemListener()
        {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position)
            {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position)
            {
                int itemCount = rec_result.getItemCount();
                // Loads the next page once the selected position passes half the current item
                // count. For example, with 60 items, selecting position 31 triggers a request but
                // position 30 does not.
                if (hasMoreData && !isLoading && position > (itemCount / 2))
                {
                    requestResult(true);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position)
            {
            }
        });
    }

    private void initAdapter()
    {
        searchResultAdapter = new SearchResultAdapter(rootView.getContext());
        searchResultAdapter.setHasStableIds(true);
        rec_result.setAdapter(searchResultAdapter);
        // Turns off item animations, so the full refresh after each page redraws rows without
        // animating them.
        rec_result.setItemAnimator(null);
    }

    public void showEmptyView(boolean isShow)
    {
        emptyContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void requestResult(final boolean isLoadMore)
    {
        if (isLoadMore)
        {
            // A load-more asks for the next page. A new search restarts at page 1 and turns paging
            // back on.
            offset++;
        } else
        {
            offset = 1;
            hasMoreData = true;
        }
        isLoading = true;
        // The request is bound to the lifecycle of the root view's context, so that context must
        // be a LifecycleProvider.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getSearchList(currentKeyWords, offset, pageSize, type),
                (LifecycleProvider) this.rootView.getContext(), new HttpCallBack<SearchResult>()
                {
                    @Override
                    public void onSuccess(SearchResult searchResult)
                    {
                        isLoading = false;
                        if (isLoadMore)
                        {
                            searchResultAdapter.appendDatas(searchResult.getData());
                        } else
                        {
                            searchResultAdapter.setDatas(searchResult.getData());
                        }
                        searchResultAdapter.notifyDataSetChanged();
                        // The empty view depends on the total item count, so an empty appended
                        // page leaves earlier results on screen.
                        showEmptyView(searchResultAdapter.getItemCount() <= 0);
                        // A missing page or one shorter than pageSize is taken as the last one. For
                        // example, 45 results is less than 60, so no more pages are requested.
                        if (searchResult.getData() == null || searchResult.getData().size() < pageSize)
                        {
                            hasMoreData = false;
                        } else
                        {
                            hasMoreData = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code)
                    {
                        isLoading = false;
                        if (isLoadMore)
                        {
                            // Rolls the page number back so the next load-more asks for the failed
                            // page again.
                            offset--;
                        }
                        showEmptyView(searchResultAdapter.getItemCount() <= 0);
                    }
                });
    }

    public void setSelectedWords(String keyWords, String type)
    {
        // The header always shows the keyword, even when no new request follows.
        tv_search_word.setText(Html.fromHtml("全部<font color='#0aadd6'> \"" + keyWords + "\" </font>的结果"));
        // Repeating the current keyword does not search again, and in that case type keeps its old
        // value.
        if (!TextUtils.isEmpty(keyWords) && !currentKeyWords.equals(keyWords))
        {
            currentKeyWords = keyWords;
            this.type = type;
            requestResult(false);
        }
    }

}
