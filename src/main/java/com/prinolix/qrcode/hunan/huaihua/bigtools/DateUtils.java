package com.prinolix.qrcode.hunan.huaihua.bigtools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The current time as yyyyMMddHHmmss (24-hour clock). */
    public static String getNowDateyyyyMMddhhmmss() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** A bus timetable time "HHmm" as "HH:mm"; any other form is shown as it is. */
    public static String transformBustimeStationTime(String time) {
        return time != null && time.matches("\\d{4}") ? time.substring(0, 2) + ":" + time.substring(2) : time;
    }
}
