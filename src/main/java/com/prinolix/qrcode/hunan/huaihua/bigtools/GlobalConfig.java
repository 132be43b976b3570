package com.prinolix.qrcode.hunan.huaihua.bigtools;

public class GlobalConfig {
    /** The token of the last login in this process. */
    public static String USER_TOKEN = "";
}
