/*
 * Base for full-screen, translucent dialogs. Subclasses give a layout id and fill in initView,
 * initListener and initData, which onCreateView calls in that order each time it builds the view.
 * The inflated root view is kept and reused when the view is built again. String arguments go into
 * one Bundle that is set again as the fragment's arguments on each put, and an optional listener
 * is told when the dialog is dismissed.
 */
package cn.norrerix.ott.lib.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxDialogFragment;

/**
 * Dialog基类
 */

public abstract class BaseDialogFragment extends RxDialogFragment {

    private View rootView;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    protected Handler handler = new Handler();
    private static final String PARAM = "param";
    /**
     * Keeps every put value, so each setArguments call hands over all pairs stored so far.
     */
    private Bundle bundle = new Bundle();

    private OnDialogFragmentDismissListener onDialogFragmentDismissListener;

    public void setOnDialogFragmentDismissListener(OnDialogFragmentDismissListener onDialogFragmentDismissListener) {
        this.onDialogFragmentDismissListener = onDialogFragmentDismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent and kept; a second pass reuses it instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        } else {
            // A view can have only one parent, so the kept view is detached from its old container
            // before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // These run on every call, including the reuse path, so subclasses set their listeners and
        // data again each time.
        initView();
        initListener();
        initData();
        return rootView;
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both back and a touch outside the dialog close it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the base dismissal has run, and only if one was set.
        if (onDialogFragmentDismissListener != null) {
            onDialogFragmentDismissListener.onDismiss();
        }
    }


    /**
     * @return 获取当前界面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化事件监听
     */
    protected abstract void initListener();


    /**
     * 初始化一些数据
     */
    protected abstract void initData();

    /**
     * 保存一个键值对
     *
     * @param name
     * @param value
     */
    public void putStringKeyValue(String name, String value) {
        bundle.putString(name, value);
        setArguments(bundle);
    }

    /**
     * 获取String 键值对
     *
     * @param name
     */
    public String getStringKeyValue(String name) {
        // This local variable hides the field and reads the fragment's current arguments. Only
        // when there are no arguments does it return ""; a missing key gives null. For example,
        // after putSingleParam("a"), getStringKeyValue("b") returns null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString(name);
        } else {
            return "";
        }
    }


    /**
     * 保存一个默认键值对
     *
     * @param value
     */
    public void putSingleParam(String value) {
        // PARAM is a fixed key, so each call replaces the previous single value.
        putStringKeyValue(PARAM, value);
    }

    /**
     * 获取一个默认的键值对
     */
    public String getSingleParam() {
        return getStringKeyValue(PARAM);
    }

    /**
     * 对话框取消监听
     */
    public interface OnDialogFragmentDismissListener {
        void onDismiss();
    }

}
