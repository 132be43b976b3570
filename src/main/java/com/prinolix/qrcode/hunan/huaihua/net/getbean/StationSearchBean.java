package com.prinolix.qrcode.hunan.huaihua.net.getbean;

/**
 * A row of the station search list: type 0 is a line, otherwise a station.
 */
public class StationSearchBean {
    private int type;
    private String name;
    private String sn;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
