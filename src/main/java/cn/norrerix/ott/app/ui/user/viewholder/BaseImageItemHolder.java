/*
 * Shows each ImageItem in a CIBNPlaceHolderImageView by loading its image together with its badge
 * as a corner mark; subclasses only supply the views.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

/**
 * 获取ImageItem对象的Holder基类*/
public abstract class BaseImageItemHolder extends BaseContentItemHolder<CIBNPlaceHolderImageView, ImageItem> {

    @Override
    protected void loadContent(CIBNPlaceHolderImageView contentView, ImageItem data) {
        contentView.loadImageAndCorner(data.getImage(),data.getBadge());
    }
}
