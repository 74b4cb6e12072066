/*
 * Fills an image-and-text widget from an ImageItem by passing its image and content together in
 * one call; subclasses choose which widgets of their layout take part.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

public abstract class BaseImageTextItemHolder extends BaseContentItemHolder<CIBNScaleImageTextBottomLayout, ImageItem> {
    @Override
    protected void loadContent(CIBNScaleImageTextBottomLayout mContentView, ImageItem itemBean) {
        mContentView.loadImageAndText(itemBean.getImage(), itemBean.getContent());
    }
}
