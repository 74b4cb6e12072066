package cn.norrerix.ott.lib.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Screen frame: subclasses give the layout and fill in three hooks, which onCreate runs once in
 * the order view, data, listeners (as BaseFragment does): some screens' listeners use the
 * adapters their initData makes. The activity is also the rxlifecycle provider that screens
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
        initData();
        initListener();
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
     * 初始化事件监听; runs last, so views and adapters made in initView and initData exist.
     */
    protected abstract void initListener();

    /**
     * 初始化数据 (requests); runs after initView.
     */
    protected abstract void initData();
}
