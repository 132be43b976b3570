package com.yd.saas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waiting for the SDK's pool threads and main-looper posts in tests. */
public final class YdTestSupport {
    private YdTestSupport() {
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** A place config: one tier per requestNum sources, each "tagid:bidfloor:class" (class may be empty). */
    public static String place(String placeId, int requestNum, int allTime, String... sources) {
        StringBuilder list = new StringBuilder();
        for (String s : sources) {
            String[] f = s.split(":", -1);
            if (list.length() > 0) list.append(',');
            list.append("{\"adv_id\":").append(f[2].isEmpty() ? 5 : 99)
                    .append(",\"tagid\":\"").append(f[0]).append("\",\"bidfloor\":").append(f[1])
                    .append(",\"class_name\":\"").append(f[2]).append("\"}");
        }
        return "{\"place_id\":\"" + placeId + "\",\"request_num\":" + requestNum + ",\"timeout\":" + allTime
                + ",\"all_time\":" + allTime + ",\"ad_sources\":[" + list + "]}";
    }
}
