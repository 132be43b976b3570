package com.yd.saas.common.saas.bean;

/**
 * A place the tracker asks to load ahead of time, with the kind of ad it shows (position).
 */
public class PreAdPlace {
    public final int position;
    public final AdPlace adPlace;

    private PreAdPlace(int position, AdPlace adPlace) {
        this.position = position;
        this.adPlace = adPlace;
    }

    public static PreAdPlace create(int position, AdPlace adPlace) {
        return new PreAdPlace(position, adPlace);
    }
}
