/*
 * Keeps count apart from data, so count is not derived from the list size and the two can differ;
 * paging should rely on count.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One page of search results (search/search).
 */
public class SearchResult {
    private int count;
    private List<SearchContentEntity> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SearchContentEntity> getData() {
        return data;
    }

    public void setData(List<SearchContentEntity> data) {
        this.data = data;
    }
}
