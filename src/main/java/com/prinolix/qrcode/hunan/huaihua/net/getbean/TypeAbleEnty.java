/*
 * Abstract base giving subclasses two int flags, ableType and opened, both starting at 1 unless a
 * setter changes them.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public abstract class TypeAbleEnty {
    int ableType = 1;
    private int opened = 1;

    public int getOpened() {
        return opened;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public int getAbleType() {
        return ableType;
    }

    public void setAbleType(int ableType) {
        this.ableType = ableType;
    }


}
