/*
 * Turns a lifetime given in minutes into an absolute epoch-millisecond deadline, and checks
 * whether that deadline is still in the future.
 */
package com.seldeno.sdk.core.ykutil;

public class YKDateUtils {

    /**
     * 根据分钟数获取有效时间
     * @param expiresInMinutes
     * @return
     */
    public static long getValidityTime(int expiresInMinutes) {
        if (expiresInMinutes > 0) {
            // The 60L forces long math. For example, 5 minutes gives 300000 ms; a zero or negative
            // input returns "now", which isValidity then treats as already expired.
            long milliseconds = expiresInMinutes * 60L * 1000L;
            return System.currentTimeMillis() + milliseconds;
        }
        return System.currentTimeMillis();
    }

    /**
     * 判断当前有效时间是否过期
     * @return true：未过期，false：已过期
     */
    public static boolean isValidity(long validityTime) {
        return System.currentTimeMillis() < validityTime;
    }
}
