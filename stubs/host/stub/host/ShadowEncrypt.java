/*
 * Stand-in, under Robolectric, for the native library "health_core" that cn.norrerix.ott.lib.jni.Encrypt
 * loads (not in the tree): no library is loaded, and the key and iv of an app id come from the key
 * source the local server shares (stub.server.Crypto).
 */
package stub.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.norrerix.ott.lib.jni.Encrypt;
import stub.server.Crypto;

@Implements(Encrypt.class)
public class ShadowEncrypt {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static String getIv(String appId) {
        return Crypto.iv(appId);
    }

    @Implementation
    public static String getKey(String appId) {
        return Crypto.key(appId);
    }
}
