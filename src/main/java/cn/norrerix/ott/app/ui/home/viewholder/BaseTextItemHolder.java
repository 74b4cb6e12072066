/*
 * Shows a TextItem by setting its content as the text of an AppCompatTextView; subclasses choose
 * which text views are used.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.support.v7.widget.AppCompatTextView;

import cn.norrerix.ott.app.bean.TextItem;

public abstract class BaseTextItemHolder extends BaseContentItemHolder<AppCompatTextView, TextItem> {
    @Override
    protected void loadContent(AppCompatTextView mContentView, TextItem itemBean) {
        mContentView.setText(itemBean.getContent());
    }
}
