/*
 * Computes MD5 digests of file contents or of UTF-8 strings. Both public methods get a fresh
 * MessageDigest from newDigest and turn the 16-byte result into text through toHex.
 */
package cn.norrerix.ott.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制文本
 */
public class MD5FileUtil {

    /**
     * 文件内容的 MD5（用于校验下载的 apk）
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest = newDigest();
        // The stream is closed in the finally block, so it is released even when a read throws.
        // The IOException still reaches the caller.
        InputStream in = new FileInputStream(file);
        try {
            // Reading in 8 KB chunks keeps memory use fixed, however large the file is.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    /**
     * 字符串（UTF-8 字节）的 MD5
     */
    public static String getMD5String(String s) {
        MessageDigest digest = newDigest();
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below only turns a
            // checked exception into an unchecked one.
            return toHex(digest.digest(s.getBytes("UTF-8")));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xf mask removes sign extension. For b = -1 (0xFF), b >> 4 is -1, and masking
            // gives 15, which is written as 'f'. forDigit yields lowercase letters, so 0x0A
            // becomes "0a".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
