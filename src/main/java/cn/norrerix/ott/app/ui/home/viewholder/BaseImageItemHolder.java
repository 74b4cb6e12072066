package cn.norrerix.ott.app.ui.home.viewholder;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

/**
 * Used as the home page's imageitem viewholder to show the image in the image view.
 *
 */
public abstract class BaseImageItemHolder extends BaseContentItemHolder<CIBNPlaceHolderImageView, ImageItem> {

    /**
     * The reflective newInstance call in HomeContentAdapter uses this public no-argument
     * constructor.
     */
    public BaseImageItemHolder() {
        super();
    }


    @Override
    protected void loadContent(CIBNPlaceHolderImageView view, ImageItem itemData) {
        view.loadImageAndCorner(itemData.getImage(), itemData.getBadge());
    }

}
