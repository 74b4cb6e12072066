package cn.norrerix.ott.lib.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（请求参数的协议编码用）
 */
public class AesUtils {

    /**
     * AES 加密后做 Base64（单行，无换行）。
     *
     * @param data           明文
     * @param key            AES 密钥（16/24/32 字节）
     * @param iv             初始向量（CBC 模式 16 字节）
     * @param transformation 如 "AES/CBC/PKCS5Padding"
     * @return Base64 文本的 ASCII 字节
     */
    public static byte[] encryptAndBase64Encode(byte[] data, byte[] key, byte[] iv, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
