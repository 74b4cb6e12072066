/*
 * Response wrapper with a status code, messages and a typed data payload.
 */
package cn.norrerix.ott.lib.net.retrofit;

/**
 * 网络请求返回包装类
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;
    public String alertMeg;
}
