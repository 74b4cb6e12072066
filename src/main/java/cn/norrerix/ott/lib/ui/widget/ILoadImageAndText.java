/*
 * Contract for views that show an image from a URL with a title.
 */
package cn.norrerix.ott.lib.ui.widget;

public interface ILoadImageAndText {
    void loadImageAndText(String imgUrl, String title);
}
