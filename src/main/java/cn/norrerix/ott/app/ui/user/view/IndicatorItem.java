/*
 * Plain holder for a labelled, colored span from start to end.
 */
package cn.norrerix.ott.app.ui.user.view;

public class IndicatorItem {

    public float start;
    public float end;
    public String value;
    public int color;

}
