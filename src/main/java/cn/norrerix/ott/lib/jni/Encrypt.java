/*
 * Encrypts statistics payloads with AES in CBC mode with PKCS5 padding and returns the Base64
 * output as text. The key and IV come from native code, which derives them from the appid entry in
 * NetManager's request header.
 */
package cn.norrerix.ott.lib.jni;

import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.utils.AesUtils;

import java.util.HashMap;

/*
* 通过native获取加密用的key和iv
* */
public class Encrypt {
    static {
        System.loadLibrary("health_core");
    }

    public static native String getIv(String appId);

    public static native String getKey(String appId);

    /**
     * Any failure is printed and returns an empty string instead of throwing; data.getBytes() uses
     * the platform default charset.
     */
    public static String base64StatEncrypt(String data) {
        HashMap requestHeader = NetManager.getInstance().getRequestHeader();
        String appId = (String) requestHeader.get("appid");
        String key = Encrypt.getKey(appId);
        String iv = Encrypt.getIv(appId);
        try {
            byte[] bytes = AesUtils.encryptAndBase64Encode(data.getBytes(), key.getBytes(), iv.getBytes(), "AES/CBC/PKCS5Padding");
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
