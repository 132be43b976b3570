/*
 * Plain holder for one ad click report: four timestamps, a width and height, and the touch-down
 * and touch-up points as YKVec2. Each value is stored and returned through its own getter and
 * setter, with no checks or conversion.
 */
package com.seldeno.sdk.ads.models;

public class YKClickReportEvent {

    /**
     * Timestamps are kept as strings, so their format and unit are up to whoever fills them; unset
     * ones stay null.
     */
    private String clickTimeStamp;

    private String respTimestamp;

    private String readyTimestamp;

    private String showTimeStamp;

    private int width;
    private int height;

    /**
     * Both points stay null until set, and the getters hand back the stored YKVec2 reference as
     * is.
     */
    private YKVec2 downPoint;
    private YKVec2 upPoint;

    public String getReadyTimestamp() {
        return readyTimestamp;
    }

    public void setReadyTimestamp(String readyTimestamp) {
        this.readyTimestamp = readyTimestamp;
    }

    public String getShowTimeStamp() {
        return showTimeStamp;
    }

    public void setShowTimeStamp(String showTimeStamp) {
        this.showTimeStamp = showTimeStamp;
    }

    public YKVec2 getUpPoint() {
        return upPoint;
    }

    public void setUpPoint(YKVec2 upPoint) {
        this.upPoint = upPoint;
    }

    public YKVec2 getDownPoint() {
        return downPoint;
    }

    public void setDownPoint(YKVec2 downPoint) {
        this.downPoint = downPoint;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getClickTimeStamp() {
        return clickTimeStamp;
    }

    public void setClickTimeStamp(String clickTimeStamp) {
        this.clickTimeStamp = clickTimeStamp;
    }

    public String getRespTimestamp() {
        return respTimestamp;
    }

    public void setRespTimestamp(String respTimestamp) {
        this.respTimestamp = respTimestamp;
    }


}
