/*
 * Stand-in for the key source of the native library "health_core" (not in the tree), shared by the
 * app's Encrypt stand-in (stub.host.ShadowEncrypt) and the local server: the AES key and iv of an
 * app id are derived from it here, and the server decrypts the request field "d" with them.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

    private Crypto() {
    }

    /** 16 characters, so 16 bytes for AES-128. */
    public static String key(String appId) {
        return md5Hex("key:" + appId).substring(0, 16);
    }

    public static String iv(String appId) {
        return md5Hex("iv:" + appId).substring(0, 16);
    }

    /** Undoes Encrypt.base64StatEncrypt: Base64, then AES/CBC/PKCS5Padding. */
    public static String decrypt(String base64, String appId) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(key(appId).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv(appId).getBytes(StandardCharsets.UTF_8)));
        byte[] data = Base64.getMimeDecoder().decode(base64);
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
