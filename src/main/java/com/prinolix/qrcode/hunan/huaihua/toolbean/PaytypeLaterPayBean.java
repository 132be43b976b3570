package com.prinolix.qrcode.hunan.huaihua.toolbean;

/** A pay way of the city config, as PaytypePrepayBean. */
public class PaytypeLaterPayBean extends PaytypePrepayBean {
}
