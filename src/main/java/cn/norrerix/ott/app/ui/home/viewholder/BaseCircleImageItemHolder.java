/*
 * Shows an ImageItem in a circle-image widget by handing the item's image and content text to that
 * widget in one call; subclasses choose which widgets are used.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleCircleImageTextBottomLayout;

public abstract class BaseCircleImageItemHolder extends BaseContentItemHolder<CIBNScaleCircleImageTextBottomLayout, ImageItem> {
    @Override
    protected void loadContent(CIBNScaleCircleImageTextBottomLayout mContentView, ImageItem itemBean) {
        mContentView.loadImageAndText(itemBean.getImage(), itemBean.getContent());
    }
}
