/*
 * Runs the search result panel: a heading with the keyword and hit count, an optional category
 * bar, and a paged result grid with an empty-state view. setSelectedWords starts a new search, and
 * a category pick restarts it for that category. Selecting an item past the middle of the loaded
 * list fetches the next page. All three go through requestResult, which shares offset and
 * hasMoreData with the response callbacks. When the root view has a non-empty tag, the category
 * bar is hidden and category "7" is always used.
 */
package cn.norrerix.ott.app.ui.search.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SearchCategory;
import cn.norrerix.ott.app.bean.SearchResult;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.search.adapter.SearchResultAdapter;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.widget.CIBNHorizontalScrollView;
import cn.norrerix.ott.lib.ui.widget.SearchCategoryLayout;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class ResultContentHolder {
    private View rootView;
    private CIBNHorizontalScrollView horizontalScrollView;
    private TextView tv_search_word;
    private TextView tv_search_count;
    private SearchCategoryLayout ll_category;
    private TvRecyclerView rec_result;
    private SearchResultAdapter searchResultAdapter;
    private String currentKeyWords = "";
    /**
     * 1-based page number sent with each request; pageSize rows are asked for per page.
     */
    private int offset = 1;
    private int pageSize = 60;
    /**
     * Gates load-more so only one next-page request is in flight and none follows a short page.
     */
    private boolean hasMoreData = true;
    private View emptyContent;
    private boolean searchVideoOnly;//只搜索视频的情况

    public ResultContentHolder(View rootView, CIBNHorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
        this.rootView = rootView;
        tv_search_word = (TextView) rootView.findViewById(R.id.tv_search_word);
        ll_category = (SearchCategoryLayout) rootView.findViewById(R.id.ll_category);
        rec_result = (TvRecyclerView) rootView.findViewById(R.id.rec_result);
        emptyContent = rootView.findViewById(R.id.ll_empty_content);
        tv_search_count = (TextView)rootView.findViewById(R.id.tv_search_count);
        // Reads the root view's tag as a String; any non-empty tag sets searchVideoOnly.
        searchVideoOnly = !TextUtils.isEmpty((String) rootView.getTag());
        initAdapter();
        if (searchVideoOnly) {
            ll_category.setVisibility(View.GONE);
        } else {
            initCategory();
        }
    }

    private void initCategory() {
        // The cast requires the context to implement LifecycleProvider. On success the category
        // bar builds its entries from the returned list.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getSearchCategory(), (LifecycleProvider) rootView.getContext(), new HttpCallBack<List<SearchCategory>>() {
            @Override
            public void onSuccess(List<SearchCategory> searchCategories) {
                ll_category.setCategoryView(searchCategories);
            }

            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
    }

    private void initAdapter() {
        searchResultAdapter = new SearchResultAdapter(rootView.getContext());
        searchResultAdapter.setHasStableIds(true);
        rec_result.setAdapter(searchResultAdapter);
        rec_result.setItemAnimator(null);
        initListener();
    }

    private void initListener() {
        ll_category.setSelectedListener(new SearchCategoryLayout.SelectedListener() {
            @Override
            public void selected(String categoryId) {
                requestResult(false, categoryId);
            }
        });

        rec_result.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                int allCount = rec_result.getItemCount();
                if (hasMoreData && position > allCount / 2) {
                    if (searchVideoOnly) requestResult(true, "7");
                    else requestResult(true, ll_category.getCurrentSelected());
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }

    /**
     * Shows exactly one of the empty view and the result list.
     */
    public void showEmptyView(boolean show) {
        emptyContent.setVisibility(show ? View.VISIBLE : View.GONE);
        rec_result.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void requestResult(final boolean isLoadMore, String categoryId) {
        // Load-more advances the page. A new keyword or category resets to page 1 and allows
        // paging again.
        // Paging stays paused until this page's response arrives.
        if (isLoadMore) {
            offset++;
            hasMoreData = false;
        } else {
            offset = 1;
            hasMoreData = true;
        }
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getSearchList(currentKeyWords, offset, pageSize, categoryId), (LifecycleProvider) rootView.getContext(), new HttpCallBack<SearchResult>() {
            @Override
            public void onSuccess(SearchResult searchResult) {
                setCountToView(searchResult.getCount());
                if (isLoadMore) searchResultAdapter.appendDatas(searchResult.getData());
                else {
                    searchResultAdapter.setDatas(searchResult.getData());
                    // The empty state is decided only for a fresh search; a load-more response
                    // never hides the list here.
                    showEmptyView(searchResult.getData() == null || searchResult.getData().size() <= 0);
                }
                searchResultAdapter.notifyDataSetChanged();
                // A page shorter than pageSize ends paging. For example, 60 rows keeps it open,
                // while 45 rows or null closes it both here and in the recycler view's own flag.
                if (searchResult.getData() == null || searchResult.getData().size() < pageSize) {
                    hasMoreData = false;
                    rec_result.setHasMoreData(false);
                } else {
                    hasMoreData = true;
                    rec_result.setHasMoreData(true);
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {
                // Shows the empty view only when nothing is loaded, so a failed load-more keeps
                // the existing results on screen.
                showEmptyView(searchResultAdapter.getItemCount() <= 0);
                // A failed load-more steps back so the same page is requested again.
                if (isLoadMore) {
                    offset--;
                    hasMoreData = true;
                }
            }
        });
    }

    private void setCountToView(int count) {
        // The count is placed into fixed HTML text, which Html.fromHtml turns into styled text
        // with the number colored.
        tv_search_count.setText(Html.fromHtml("已为您搜索到<font color='#00ACFF'> \""+count+"\" </font>条相关结果"));
    }

    public void setSelectedWords(String selectedWords) {
        tv_search_word.setText(Html.fromHtml("全部<font color='#00ACFF'> \""+selectedWords+"\" </font>的结果"));
        // The heading updates even for an empty or repeated word, but no request is sent for
        // those. Reselecting the same word keeps the current results and page.
        if (TextUtils.isEmpty(selectedWords) || currentKeyWords.equals(selectedWords)) return;
        currentKeyWords = selectedWords;
        if (searchVideoOnly) requestResult(false, "7");
        else requestResult(false, ll_category.getCurrentSelected());
    }
}
