/*
 * Opens a search result screen from routed extras. The layout's result view is wrapped in a
 * SearchResultContentHolder, and initData reads a JSON string from the actionParam extra and
 * passes its keyword to that holder.
 */
package cn.norrerix.ott.app.ui.search.activity;

import android.os.Bundle;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.search.viewholder.SearchResultContentHolder;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.utils.LogUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

@Route(path = "/main/search-result")
public class SearchResultActivity extends AbsHealthActivity {

    private View search_result_view;
    private SearchResultContentHolder resultContentHolder;

    @Override
    protected void initView() {
        search_result_view = findViewById(R.id.search_result_view);
        resultContentHolder = new SearchResultContentHolder(search_result_view);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        try {
            // Missing extras or unparsable JSON throw, and the catch below only prints the stack
            // trace, so the holder gets no keyword. The type value is only logged, and the holder
            // always receives "0".
            if (bundle.containsKey("actionParam") && !bundle.getString("actionParam").isEmpty()) {
                String param = bundle.getString("actionParam");
                JSONObject object = JSON.parseObject(param);
                String keyword = object.getString("keyword");
                String type = object.getString("type");
                LogUtils.d("tag", "----keyword = " + keyword + "---type = " + type);
                resultContentHolder.setSelectedWords(keyword, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_result_layout_1;
    }

}
