package com.prinolix.qrcode.hunan.huaihua.bigtools;

import java.util.regex.Pattern;

public class IDUtils {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
