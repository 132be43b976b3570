/*
 * Serializable model of the dispatcher config, with field names in the same snake_case style as
 * the config keys. Nested types describe the slot's version strategy, its ad sources with their
 * orders and monitoring URLs, and renderable sizes. The main logic is in
 * YeahkaAdVersion.getAdSources. It merges each source and its order into a YeahkaAdSourceData,
 * stamping the slot-wide width, height and show type plus the caller's appKey and adid. Other
 * getters convert units or apply defaults, such as minutes or seconds into milliseconds, and a
 * fallback button text.
 */
package com.seldeno.sdk.core.model;

import android.text.TextUtils;

import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigResBean implements Serializable {

    private int global_timeout;            //全局超时
    private int req_way;
    private int os;                            // 操作系统
    private int show_type;                    //聚合广告位类型
    private YeahkaAdVersion version_control;    //  version_control 版本控制策略
    private YKAdReportUrl ad_report_url;        //ad_report_url 聚量广告监测策略 监测URL的集合
    private List<YeahkaAdSize> support_ad_size;   //渲染尺寸
    private int pull_internal;             //主动拉取配置的时间间隔，单位:分钟


    public YKAdReportUrl getAd_report_url() {
        return ad_report_url;
    }

    public int getGlobal_timeout() {
        return global_timeout;
    }

    public int getOs() {
        return os;
    }

    /**
     * Converts minutes to milliseconds, so a value of 5 gives 5 * 60 * 1000 = 300000. The
     * multiplication is done in int before widening to long.
     */
    public long getPull_internal() {
        return pull_internal * 60 * 1000;
    }

    public int getReq_way() {
        return req_way;
    }


    public int getShowType() {
        return show_type;
    }

    /**
     * Only the first listed size is used; returns null when the list is absent or empty.
     */
    public YeahkaAdSize getSupportAdSize() {
        if (support_ad_size == null || support_ad_size.isEmpty()) {
            return null;
        }
        return support_ad_size.get(0);
    }

    public List<YeahkaAdSize> getSupport_ad_size() {
        return support_ad_size;
    }

    public YeahkaAdVersion getVersion_control() {
        return version_control;
    }

    public void setAd_report_url(YKAdReportUrl ad_report_url) {
        this.ad_report_url = ad_report_url;
    }

    public void setGlobal_timeout(int global_timeout) {
        this.global_timeout = global_timeout;
    }


    public void setOs(int os) {
        this.os = os;
    }

    public void setPull_internal(int pull_internal) {
        this.pull_internal = pull_internal;
    }

    public void setReq_way(int req_way) {
        this.req_way = req_way;
    }

    public void setShowType(int show_type) {
        this.show_type = show_type;
    }

    public void setSupport_ad_size(List<YeahkaAdSize> support_ad_size) {
        this.support_ad_size = support_ad_size;
    }

    public void setVersion_control(YeahkaAdVersion version_control) {
        this.version_control = version_control;
    }

    /**
     * Holds only the list of ad request monitoring URLs for the whole config.
     */
    public static final class YKAdReportUrl implements Serializable {

        private List<String> ad_req_urls;

        public final List<String> getAd_req_urls() {
            return ad_req_urls;
        }

        public final void setAd_req_urls(List<String> ad_req_urls) {
            this.ad_req_urls = ad_req_urls;
        }
    }


    /**
     * Slot-level strategy: display width and height, loading wait, button behaviour, and the list
     * of ad sources that all share these settings.
     */
    public static final class YeahkaAdVersion implements Serializable {


        private String version;             //版本
        private int width;                  //宽度
        private int height;                 //高度
        private String loading_screen_time;   //等待时间，单位：秒
        private String button_text;       // 按钮文字
        private String landing_page_redirect_action;
        private int showType;               //聚合广告位类型


        /**
         * Input for getAdSources, where null entries and entries without an order are dropped.
         */
        private List<YeahkaAdSource> ad_sources;


        /**
         * Returns null, not an empty list, when ad_sources is null or empty, but returns an empty
         * list when every entry is null or has no order. Each kept source becomes a fresh object
         * from its order. That object is then overlaid with the source's own fields, this
         * version's showType, width and height, and the given appKey and adid. Output order
         * follows ad_sources, and no sorting by priority happens here.
         */
        public final List<YeahkaAdSourceData> getAdSources(String appKey, String adid) {
            if (ad_sources == null || ad_sources.isEmpty()) {
                return null;
            }
            List<YeahkaAdSourceData> mAdSources = new ArrayList<>();

            for (YeahkaAdSource adSource : ad_sources) {
                if (adSource == null || adSource.order == null) {
                    continue;
                }
                YeahkaAdSourceData adSourceData = adSource.order.convertYeahkaAdSourceData();
                adSourceData.source = adSource.source;
                adSourceData.timeout = adSource.timeout;
                adSourceData.priority = adSource.priority;
                adSourceData.integration_way = adSource.integrationWay;
                adSourceData.report_url = adSource.report_url;
                adSourceData.showType = showType;
                adSourceData.appKey = appKey;
                adSourceData.adid = adid;
                adSourceData.setWidth(width);
                adSourceData.setHeight(height);
                mAdSources.add(adSourceData);
            }
            return mAdSources;
        }


        public final List<YeahkaAdSource> getAd_sources() {
            return ad_sources;
        }

        /**
         * Returns "" when the button is hidden; when it is shown, an empty configured text falls
         * back to a fixed default text.
         */
        public final String getButtonText() {
            if (isShowButton()) {
                return TextUtils.isEmpty(button_text) ? "点击跳转至详情页或第三方应用" : button_text;
            }
            return "";
        }

        public final int getHeight() {
            return height;
        }

        /**
         * 等待时长（毫秒）；未配置、无效或不超过 100 毫秒时为 3s
         */
        public final long getLoadingScreenTime() {
            // Starts from the 3000 ms default and multiplies the parsed seconds by 1000. A
            // non-numeric value leaves the default in place. For example, "2" gives 2000, while
            // "0" gives 0, which is not above 100, so 3000 is returned; "-5" also ends at 3000.
            long time = 3000L;
            if (!TextUtils.isEmpty(loading_screen_time)) {
                try {
                    time = Long.parseLong(loading_screen_time) * 1000;
                } catch (Exception e) {
                    YeahkaLogUtil.d("参数错误， loading_screen_time ： " + e.getMessage());
                }
            }
            return time > 100 ? time : 3000L;
        }

        public final int getShowType() {
            return showType;
        }

        public final String getVersion() {
            return version;
        }

        public final int getWidth() {
            return width;
        }

        /*
         * 点击内容是否需要处理
         */
        public final boolean isButtonInterceptorStart() {
            // Only "1" enables interception, while isShowButton accepts "1" or "2", so "2" shows
            // the button without interception.
            return "1".equals(landing_page_redirect_action);
        }

        /**
         * landing_page_redirect_action 为 1 或 2 时显示按钮
         */
        public final boolean isShowButton() {
            return "1".equals(landing_page_redirect_action) || "2".equals(landing_page_redirect_action);
        }

        public final void setAd_sources(List<YeahkaAdSource> ad_sources) {
            this.ad_sources = ad_sources;
        }

        public final void setHeight(int height) {
            this.height = height;
        }


        public final void setShowType(int showType) {
            this.showType = showType;
        }

        public final void setVersion(String version) {
            this.version = version;
        }

        public final void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Per-source order data, copied field by field into a new YeahkaAdSourceData by
     * convertYeahkaAdSourceData.
     */
    public static final class YeahkaAdOrder implements Serializable {
        private int id;               //订单id
        private String mapper_dsp_media_id;
        private String mapper_dsp_media_key;
        private String mapper_dsp_slot_id;
        private String mapper_dsp_slot_key;
        private int imp_user_daily_demand;    //单用户每天曝光量上限

        /**
         * Returns a new object on each call, carrying only the order's own fields; getAdSources
         * fills in the source and slot fields afterwards.
         */
        public final YeahkaAdSourceData convertYeahkaAdSourceData() {
            YeahkaAdSourceData adSourceData = new YeahkaAdSourceData();
            adSourceData.id = id;
            adSourceData.mapper_dsp_media_id = mapper_dsp_media_id;
            adSourceData.mapper_dsp_media_key = mapper_dsp_media_key;
            adSourceData.mapper_dsp_slot_id = mapper_dsp_slot_id;
            adSourceData.mapper_dsp_slot_key = mapper_dsp_slot_key;
            adSourceData.imp_user_daily_demand = imp_user_daily_demand;
            return adSourceData;
        }

        public final int getId() {
            return id;
        }

        public final int getImp_user_daily_demand() {
            return imp_user_daily_demand;
        }

        public final String getMapper_dsp_media_id() {
            return mapper_dsp_media_id;
        }

        public final String getMapper_dsp_media_key() {
            return mapper_dsp_media_key;
        }

        public final String getMapper_dsp_slot_id() {
            return mapper_dsp_slot_id;
        }

        public final String getMapper_dsp_slot_key() {
            return mapper_dsp_slot_key;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImp_user_daily_demand(int imp_user_daily_demand) {
            this.imp_user_daily_demand = imp_user_daily_demand;
        }

        public final void setMapper_dsp_media_id(String mapper_dsp_media_id) {
            this.mapper_dsp_media_id = mapper_dsp_media_id;
        }

        public final void setMapper_dsp_media_key(String mapper_dsp_media_key) {
            this.mapper_dsp_media_key = mapper_dsp_media_key;
        }

        public final void setMapper_dsp_slot_id(String mapper_dsp_slot_id) {
            this.mapper_dsp_slot_id = mapper_dsp_slot_id;
        }

        public final void setMapper_dsp_slot_key(String mapper_dsp_slot_key) {
            this.mapper_dsp_slot_key = mapper_dsp_slot_key;
        }
    }


    /**
     * One ad source in a slot's waterfall. Its Comparable ordering uses priority alone, so a sort
     * puts lower priority values first.
     */
    public static final class YeahkaAdSource implements Serializable, Comparable<YeahkaAdSource> {


        private int priority;           //优先级
        private String source;          //广告源，用于 SDK 内部与广告源的映射
        private int integrationWay;         //广告条目集成方式
        private int timeout;   //渲染超时
        private static final String SPLASH_ORDER_ID = "3";
        private static final String FLOW_ORDER_ID = "6";
        private static final String BANNER_ORDER_ID = "1";
        /**
         * Required by getAdSources; a source whose order is null is skipped there and produces no
         * entry.
         */
        private YeahkaAdOrder order;                                //广告订单
        private YeahkaAdReport report_url;          //广告监测策略 监测URL的集合

        public final int getIntegration_way() {
            return integrationWay;
        }

        public final YeahkaAdOrder getOrder() {
            return order;
        }

        public final int getPriority() {
            return priority;
        }

        public final YeahkaAdReport getReport_url() {
            return report_url;
        }

        public final String getSource() {
            return source;
        }

        public final int getTimeout() {
            return timeout;
        }

        public final void setIntegration_way(int integration_way) {
            this.integrationWay = integration_way;
        }

        public final void setOrder(YeahkaAdOrder order) {
            this.order = order;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        public final void setReport_url(YeahkaAdReport report_URL) {
            this.report_url = report_URL;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        /**
         * Returns -1, 0 or 1 from the two priorities; for example, 2 against 5 gives -1, and equal
         * priorities give 0. A null argument throws a NullPointerException.
         */
        @Override
        public final int compareTo(YeahkaAdSource adSource) {
            int res = 0;
            int priority = adSource.priority;
            if (this.priority < priority) {
                res = -1;
            } else if (this.priority > priority) {
                res = 1;
            }
            return res;
        }
    }

    /**
     * Four monitoring URL lists per ad source, passed on unchanged as report_url by getAdSources.
     */
    public static final class YeahkaAdReport implements Serializable {
        private List<String> req_urls;  //广告请求url
        private List<String> resp_urls; //响应返回广告URL
        private List<String> imp_urls;  //曝光URL
        private List<String> click_urls;    //点击URL

        public final List<String> getClick_urls() {
            return click_urls;
        }

        public final List<String> getImp_urls() {
            return imp_urls;
        }

        public final List<String> getReq_urls() {
            return req_urls;
        }

        public final List<String> getResp_urls() {
            return resp_urls;
        }

        public final void setClick_urls(List<String> click_urls) {
            this.click_urls = click_urls;
        }

        public final void setImp_urls(List<String> imp_urls) {
            this.imp_urls = imp_urls;
        }

        public final void setReq_urls(List<String> req_urls) {
            this.req_urls = req_urls;
        }

        public final void setResp_urls(List<String> resp_urls) {
            this.resp_urls = resp_urls;
        }
    }


    /**
     * One renderable size; ConfigResBean exposes only the first one through getSupportAdSize.
     */
    public static final class YeahkaAdSize implements Serializable {
        private int width;
        private int height;

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

        public final void setWidth(int width) {
            this.width = width;
        }
    }
}
