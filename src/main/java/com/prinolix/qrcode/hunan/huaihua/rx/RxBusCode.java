/*
 * Integer constants: switch types 0, 1 and 2, and a type base of 1 << 4, which is 16.
 */
package com.prinolix.qrcode.hunan.huaihua.rx;

public class RxBusCode {

    //switch base
    public static final int TYPE_0 = 0x00;
    public static final int TYPE_1 = 0x01;
    public static final int TYPE_2 = 0x02;

    //RxBus type base
    public static final int TYPE_BASE = 1 << 0x04;
}
