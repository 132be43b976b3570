/*
 * Keep-annotated holder for ad data: width, height, a list of YKRation and a YKExtra, exposed
 * through plain getters and setters.
 */
package com.seldeno.sdk.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class YKData {
    private int width;

    private int height;

    private List<YKRation> rations;

    private YKExtra extra;


    public YKExtra getExtra() {
        return extra;
    }

    public int getHeight() {
        return height;
    }

    public List<YKRation> getRations() {
        return rations;
    }

    public int getWidth() {
        return width;
    }

    public void setExtra(YKExtra extra) {
        this.extra = extra;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces the whole list with the one given, which getRations then returns.
     */
    public void setRation(List<YKRation> rations) {
        this.rations = rations;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
