/*
 * Marker annotation whose int constants give each ad source a numeric ID. Because of SOURCE
 * retention it never reaches the class file, so only the constant values are used at runtime.
 */
package com.yd.saas.base.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdvertiserID {
    /**
     * 自有广告
     */
    int CUSTOM = -1;
    /**
     * 头条
     */
    int TT = 1;
    /**
     * 广点通
     */
    int GDT = 2;
    /**
     * 快手
     */
    int KS = 3;
    int JZT = 4;
    int API = 5;
    /**
     * 百度
     */
    int BD = 6;
    int GroMore = 8;
    int Sigmob = 7;
    int TopOn = 9;
    /**
     * The values are neither in order nor contiguous, so code must not treat them as array indexes
     * or as a dense range.
     */
    int TDYJ = 10009;
    /**
     * 趣头条
     */
    int QTT = 10;
    int MTG = 11;
    /**
     * 小米
     */
    int XM = 12;
    /**
     * 华为
     */
    int HW = 13;
    /**
     * OPPO
     */
    int OPPO = 14;
    /**
     * Adhub
     */
    int ADHUB = 15;
    int MS = 16;
    int YM = 17;
    int CWDX = 18;
    /**
     * VIVO
     */
    int VIVO = 19;
    /**
     * TANX
     */
    int TANX = 21;
}
