package com.prinolix.qrcode.hunan.huaihua.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The current time as yyyyMMddHHmmss (24-hour clock). */
    public static String getNowDateyyyyMMddhhmmss() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
