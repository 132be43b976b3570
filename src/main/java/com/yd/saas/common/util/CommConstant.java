/*
 * Builds log tags as "YdSDK-" plus an optional module and a class's simple name. For example,
 * getObjTag("Ad", an instance of Foo) gives "YdSDK-Ad-Foo".
 */
package com.yd.saas.common.util;

/**
 * Log tags for the SDK's objects.
 */
public class CommConstant {
    private static final String PREFIX = "YdSDK-";

    public static String getObjTag(Object obj) {
        // obj must not be null, because its class is read here.
        return PREFIX + obj.getClass().getSimpleName();
    }

    public static String getObjTag(String module, Object obj) {
        return PREFIX + module + "-" + obj.getClass().getSimpleName();
    }

    public static String getClassTag(String module, Class<?> clazz) {
        return PREFIX + module + "-" + clazz.getSimpleName();
    }
}
