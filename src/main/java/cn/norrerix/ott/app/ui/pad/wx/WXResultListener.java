/*
 * Callback contract through which WeChat actions report a code or a failure.
 */
package cn.norrerix.ott.app.ui.pad.wx;

public interface WXResultListener {

    void success(String code);

    void failed(int state,String msg);

}
