/*
 * Builds a login string by Base64-encoding the text from LoginCipher.createCipher() and splicing
 * one random digit from 0 to 9 into it at index 4.
 */
package cn.norrerix.ott.app.utils;

import android.util.Base64;

import cn.norrerix.ott.app.bean.LoginCipher;

import java.util.Random;

public class CipherUtils {

    public static String generateLoginCipher() {
        LoginCipher temp = new LoginCipher();
        String base = temp.createCipher();
        base = Base64.encodeToString(base.getBytes(), Base64.DEFAULT);
        // 在第4位插入一个随机数字
        Random rd = new Random();
        int code = rd.nextInt(10);
        StringBuilder sb = new StringBuilder(base);
        // Index 4 is in range for any non-empty cipher, because Base64 output comes in
        // four-character groups.
        sb.insert(4, code);
        return sb.toString();
    }
}
