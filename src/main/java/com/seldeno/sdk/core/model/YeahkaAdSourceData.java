/*
 * Describes one ad source slot: the network named by source, its display form, slot IDs and keys,
 * timeout, daily display count and report URLs, plus a priority used for sorting. Most fields are
 * public and set directly. getAdtype turns source and showType into a numeric code, and
 * getServerAdType maps that code to a readable label.
 */
package com.seldeno.sdk.core.model;

import java.io.Serializable;

public class YeahkaAdSourceData implements Serializable, Comparable<YeahkaAdSourceData> {

    private int width;

    private int height;

    public int priority;

    public String source; //广告源名称 csj ylh jg yk

    public int id; // 广告源id

    public int showType; //展示形式 1 banner 3 开屏 6 插屏

    public String adid; //广告位ID

    public String appKey;

    public int integration_way;

    public String mapper_dsp_slot_id;

    public String mapper_dsp_slot_key;

    public String mapper_dsp_media_id;

    public String mapper_dsp_media_key;

    public float radius;

    public int timeout;// 广告超时时间

    public int imp_user_daily_demand;// 每日展示

    public ConfigResBean.YeahkaAdReport report_url;


    /**
     * Maps source to 14, 15, 16 or 17 and returns that value times 10 plus showType, so "ylh" with
     * showType 3 gives 153. An unrecognised source leaves the code at 0, so the result is just
     * showType. A null source makes the string switch throw NullPointerException.
     */
    public int getAdtype() {
        int sourceCode = 0;
        switch (source) {
            case "csj":
                sourceCode = 14;
                break;
            case "ylh":
                sourceCode = 15;
                break;
            case "yk":
                sourceCode = 16;
                break;
            case "jg":
                sourceCode = 17;
                break;
        }
        return sourceCode * 10 + showType;
    }


    public int getHeight() {
        return height;
    }

    /**
     * Despite its name, this returns a description string rather than a type number. Only the
     * twelve codes built from the four known sources with showType 1, 3 or 6 have labels. Any
     * other code, including one from an unknown source, gets the fallback label.
     */
    public String getServerAdType() {
        switch (getAdtype()) {
            case 141:
                return "穿山甲banner";
            case 143:
                return "穿山甲SPLASH";
            case 146:
                return "穿山甲插屏";
            case 151:
                return "优量汇banner";
            case 153:
                return "优量汇SPLASH";
            case 156:
                return "优量汇插屏";
            case 161:
                return "聚量banner";
            case 163:
                return "聚量SPLASH";
            case 166:
                return "聚量插屏";
            case 171:
                return "聚告banner";
            case 173:
                return "聚告SPLASH";
            case 176:
                return "聚告插屏";
            default:
                return "未知广告";
        }
    }


    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Uses the same rule as YKRation: ascending by priority, with the lowest value first and equal
     * priorities compared as 0.
     */
    @Override
    public int compareTo(YeahkaAdSourceData ration) {
        if (ration.priority > this.priority) {
            return -1;
        } else if (ration.priority < this.priority) {
            return 1;
        } else {
            return 0;
        }
    }
}
