/*
 * Runs the search screen: an on-screen keyboard, a keyword list, a tip panel, a result panel and
 * an empty-state panel inside a horizontal scroll view. initView finds the panels, wraps them in
 * holder objects and sets their widths, and initData loads hot keywords. Keyboard text changes
 * choose between hot keywords and suggestions, and picking a word sends it to the result holder.
 * Each network answer goes through swithContentView, which reads the isFirstInit flag to choose
 * between the tip panel and the result panel.
 */
package cn.norrerix.ott.app.ui.search.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.search.viewholder.EmptyViewHolder;
import cn.norrerix.ott.app.ui.search.viewholder.HotAndKeyWordsHolder;
import cn.norrerix.ott.app.ui.search.viewholder.ResultContentHolder;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNCustomTVKeyboard;
import cn.norrerix.ott.lib.ui.widget.CIBNHorizontalScrollView;
import cn.norrerix.ott.lib.utils.AndroidUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

@Route(path = "/main/search")
public class SearchActivity extends AbsBundleActivity {

    private CIBNCustomTVKeyboard ctb_view; // 键盘
    private CIBNHorizontalScrollView rootScrollView;
    private View search_empty_view;
    private View keywords_view;
    private View search_tip_view;
    private View search_result_view;

    private HotAndKeyWordsHolder hotAndKeyWordsHolder;
    private ResultContentHolder resultContentHolder;

    private EmptyViewHolder emptyViewHolder;

    private int screenWidth = 0;
    private int keyBoardWidth = 0;
    private int keywordsViewWidth = 0;
    /**
     * Stays true until the first successful hot-keyword response, and while it is true
     * swithContentView shows the tip panel instead of results.
     */
    private boolean isFirstInit = true; // 是否是第一次加载

    @Override
    protected void initView() {
        screenWidth = Integer.valueOf(AndroidUtils.getDeviceWidth(this));
        keyBoardWidth = (int) getResources().getDimension(R.dimen.dp_653);
        keywordsViewWidth = (int) getResources().getDimension(R.dimen.dp_467);


        ctb_view = findViewById(R.id.ctb_view);
        rootScrollView = findViewById(R.id.rootLayout);
        search_empty_view = findViewById(R.id.search_empty_view);
        keywords_view = findViewById(R.id.keywords_view);
        search_tip_view = findViewById(R.id.search_tip_view);
        search_result_view = findViewById(R.id.search_result_view);
        search_result_view.setTag(id_2);
        // The holders need the views found above, so this call has to follow the findViewById
        // lines.
        initRecycleView();

        // Example: with a 1920 px screen and 653 px and 467 px dimensions, the result panel gets
        // 1920 px, the empty panel 1267 px and the tip panel 800 px.
        setViewWidth(search_result_view, screenWidth);
        setViewWidth(search_empty_view, screenWidth - keyBoardWidth);
        setViewWidth(search_tip_view, screenWidth - keyBoardWidth - keywordsViewWidth);
    }

    private void initRecycleView() {
        hotAndKeyWordsHolder = new HotAndKeyWordsHolder(keywords_view, rootScrollView);
        resultContentHolder = new ResultContentHolder(search_result_view, rootScrollView);
        emptyViewHolder = new EmptyViewHolder(search_empty_view);
    }

    /**
     * 重设view的宽度
     *
     * @param view
     * @param width
     */
    public void setViewWidth(View view, int width) {
        // Replaces the view's layout params with new LinearLayout params that have the given width
        // and match the parent's height.
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        requestHotSearch();
    }

    @Override
    protected void initListener() {
        // 点击键盘
        ctb_view.setmOnMyTextChangedListener(new CIBNCustomTVKeyboard.OnMyTextChangedListener() {
            @Override
            public void onTextChanged(String str) {
                // Empty text goes back to hot keywords, and any other text requests suggestions
                // for that text.
                if (TextUtils.isEmpty(str)) {
                    requestHotSearch();
                } else {
                    requestSearch(str);
                }
            }
        });
        //点击历史搜索或者热门搜索
        hotAndKeyWordsHolder.setSearchWordsSelectedListener(new HotAndKeyWordsHolder.SearchWordsSelectedListener() {
            @Override
            public void selected(String str) {
                // Picking a word always switches to the result panel, whatever isFirstInit holds.
                search_tip_view.setVisibility(View.GONE);
                search_result_view.setVisibility(View.VISIBLE);
                resultContentHolder.setSelectedWords(str);
            }
        });
        ctb_view.setChildHasFocusedListener(new CIBNCustomTVKeyboard.ChildHasFocusedListener() {
            @Override
            public void hasFocused() {
                rootScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * 获取热门搜索关键字
     */
    private void requestHotSearch() {
        // The second argument is "0" when id_2 is empty and "7" otherwise, and requestSearch uses
        // the same rule.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getHotKeyWords(TextUtils.isEmpty(id_2)?"0":"7"),
                this, new HttpCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // A null or empty list counts as no data and shows the empty panel. Otherwise the
                // list goes to the keyword holder with true, the flag used for hot keywords.
                if (data != null && data.size() > 0) {
                    swithContentView(false);
                    hotAndKeyWordsHolder.setWordsData(true, data);
                } else {
                    swithContentView(true);
                }
                // The flag is cleared after swithContentView has run, so the first non-empty
                // response still shows the tip panel and later ones show results. An error leaves
                // the flag unchanged.
                isFirstInit = false;
            }

            @Override
            public void onError(Throwable e, int flag) {
                swithContentView(true);
            }
        });

    }

    /**
     * 根据关键字获取联想关键字
     *
     * @param keyWords
     */
    private void requestSearch(String keyWords) {
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getSuggestKeyWords(keyWords,TextUtils.isEmpty(id_2)?"0":"7"),
                this, new HttpCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (data != null && data.size() > 0) {
                    swithContentView(false);
                    // false marks the list as suggestions, and suggestion responses never change
                    // isFirstInit.
                    hotAndKeyWordsHolder.setWordsData(false, data);
                } else {
                    swithContentView(true);
                }
            }

            @Override
            public void onError(Throwable e, int flag) {
                swithContentView(true);
            }
        });
    }

    /**
     * 在没有数据的时候显示空View，否则显示关键字
     *
     * @param isShowEmptyView
     */
    public void swithContentView(boolean isShowEmptyView) {
        if (isShowEmptyView) {
            // Every switch to the empty panel also asks its holder to load its own data.
            emptyViewHolder.requestData();
            search_empty_view.setVisibility(View.VISIBLE);
            keywords_view.setVisibility(View.GONE);
            search_tip_view.setVisibility(View.GONE);
            search_result_view.setVisibility(View.GONE);
        } else {
            search_empty_view.setVisibility(View.GONE);
            keywords_view.setVisibility(View.VISIBLE);
            // Trace: on the first hot response with words, isFirstInit is still true and the tip
            // shows. After that, any non-empty response finds the flag false and shows results
            // instead.
            if (isFirstInit) {
                search_tip_view.setVisibility(View.VISIBLE);
                search_result_view.setVisibility(View.GONE);
            } else {
                search_tip_view.setVisibility(View.GONE);
                search_result_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }
}
