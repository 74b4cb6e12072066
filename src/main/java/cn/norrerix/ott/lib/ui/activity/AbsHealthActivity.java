package cn.norrerix.ott.lib.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Screen frame: subclasses give the layout and fill in three hooks, which onCreate runs once in
 * the order view, listeners, data. The activity is also the rxlifecycle provider that screens
 * hand to HttpUtils.request.
 */
public abstract class AbsHealthActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before the hooks, so @BindView fields are already set when initView runs.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * @return 当前界面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化事件监听; runs after initView, so views and adapters made there exist.
     */
    protected abstract void initListener();

    /**
     * 初始化数据 (requests); runs last.
     */
    protected abstract void initData();
}
