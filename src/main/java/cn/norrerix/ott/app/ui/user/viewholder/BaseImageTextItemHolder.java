/*
 * Shows each ImageItem in a CIBNScaleImageTextBottomLayout by loading its image and its content
 * text under it; subclasses only supply the views.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

/**
 * 获取ImageTextItem对象的Holder基类
 * */
public abstract class BaseImageTextItemHolder extends cn.norrerix.ott.app.ui.home.viewholder.BaseContentItemHolder<CIBNScaleImageTextBottomLayout, ImageItem>{

    @Override
    protected void loadContent(CIBNScaleImageTextBottomLayout contentView, ImageItem data) {
        contentView.loadImageAndText(data.getImage(),data.getContent());
    }
}
