package com.norrolio.arad.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Coder {

    /**
     * 字符串（UTF-8）的 Base64，不换行
     */
    public static String encodeString(String s) {
        return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
