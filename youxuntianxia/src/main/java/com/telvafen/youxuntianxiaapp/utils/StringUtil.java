/*
 * Holds a phone-number format check and a builder of random lowercase-alphanumeric strings.
 */
package com.telvafen.youxuntianxiaapp.utils;

import java.util.Random;

public class StringUtil {

    public static boolean isMobile(String phone) {
        // matches covers the whole string: 11 digits, the first 1 and the second 3 to 9, so
        // "13800000000" passes and "1380000" fails.
        return phone.matches("1[3-9]\\d{9}");
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
