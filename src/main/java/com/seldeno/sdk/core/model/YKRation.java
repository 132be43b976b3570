/*
 * Holds one ad slot configuration entry: its three key strings, the server ad type, priority,
 * channel, size and daily impression limit. It is serializable, so it can be stored or passed as a
 * whole. Sorting goes by priority alone, and getAdtype combines the channel and a converted ad
 * type into one code.
 */
package com.seldeno.sdk.core.model;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.ykutil.YKTransFormUtil;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class YKRation implements Serializable, Comparable<YKRation> {

    private String key1;
    private String key2;
    private String key3;
    private int adtype;
    private int priority;
    private int channel_id;
    //渠道标识
    private String channel_name;
    private int width;
    private int height;
    //曝光日限额
    private int daily_imp_limit = 0;


    /**
     * Returns a combined code, not the raw field. The server type is converted by
     * YKTransFormUtil.STYPE2CTYPE and added to channel_id times 100, so channel 3 with a converted
     * type of 5 gives 305. The two parts can only be told apart while the converted type is below
     * 100. The unconverted value is what getServerAdType returns.
     */
    public int getAdtype() {
        int clientAdType = YKTransFormUtil.STYPE2CTYPE(adtype);
        return channel_id * 100 + clientAdType;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getDaily_imp_limit() {
        return daily_imp_limit;
    }

    public int getHeight() {
        return height;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public String getKey3() {
        return key3;
    }

    public int getPriority() {
        return priority;
    }

    public int getServerAdType() {
        return adtype;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The setters for keys, type, priority and channel return this so calls can be chained. The
     * size and limit setters return void and end a chain.
     */
    public YKRation setAdtype(int adtype) {
        this.adtype = adtype;
        return this;
    }

    public YKRation setChannel_id(int channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public YKRation setChannel_name(String channel_name) {
        this.channel_name = channel_name;
        return this;
    }

    public void setDaily_imp_limit(int daily_imp_limit) {
        this.daily_imp_limit = daily_imp_limit;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public YKRation setKey1(String key1) {
        this.key1 = key1;
        return this;
    }

    public YKRation setKey2(String key2) {
        this.key2 = key2;
        return this;
    }

    public YKRation setKey3(String key3) {
        this.key3 = key3;
        return this;
    }

    public YKRation setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "Ration{" +
                "key1='" + key1 + '\'' +
                ", key2='" + key2 + '\'' +
                ", key3='" + key3 + '\'' +
                ", adtype=" + adtype +
                ", priority=" + priority +
                ", channel_id=" + channel_id +
                ", channel_name='" + channel_name + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", daily_imp_limit=" + daily_imp_limit +
                '}';
    }

    /**
     * Sorts in ascending order of priority, so after sorting the entry with the smallest priority
     * value comes first. Entries with equal priority compare as 0. A null argument throws
     * NullPointerException when its priority field is read.
     */
    @Override
    public int compareTo(YKRation ration) {
        if (ration.priority > this.priority) {
            return -1;
        } else if (ration.priority < this.priority) {
            return 1;
        } else {
            return 0;
        }
    }
}
