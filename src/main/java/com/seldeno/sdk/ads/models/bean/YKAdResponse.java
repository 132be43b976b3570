/*
 * Serializable model of an ad server response: a message, a return code, an ad type, an ad count
 * and a list of AdsBean entries. Each AdsBean describes one creative with its ids, texts, action,
 * optional video and image parts and many lists of links. Besides plain accessors, AdsBean derives
 * three answers: whether it is a deep link, whether it is an APK download, and which creative link
 * to use, preferring video over image. The toString methods print every field for logging.
 */
package com.seldeno.sdk.ads.models.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class YKAdResponse implements Serializable {

    private String message;
    private int return_code;
    private int adtype;
    private int adnum;
    /**
     * Null until set. adnum is stored separately, and nothing here checks it against the size of
     * this list.
     */
    private List<AdsBean> ads;

    public int getAdnum() {
        return adnum;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getMessage() {
        return message;
    }

    public int getReturn_code() {
        return return_code;
    }

    public void setAdnum(int adnum) {
        this.adnum = adnum;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    @Override
    public String toString() {
        // Only message is quoted. A null ads list prints as null, and a non-null list prints each
        // entry through AdsBean.toString.
        return "YKAdResponse{" +
                "message='" + message + '\'' +
                ", return_code=" + return_code +
                ", adtype=" + adtype +
                ", adnum=" + adnum +
                ", ads=" + ads +
                '}';
    }

    /**
     * One creative in the response. Setters store and getters return the given references, lists
     * included, with no copying, so a caller that changes a returned list changes this bean.
     */
    public static class AdsBean implements Serializable {

        /**
         * Read by isDownloadApk, where 0 means download only when no deep link is set.
         */
        private int action;
        private String ad_creative_id;
        private int ad_creative_type;
        private String ad_plan_id;
        private String brand_name;
        private String button_text;
        private String click_id;

        /**
         * When both parts are set, getAvailablePath uses the video and ignores the image.
         */
        private CreativeVideoBean creative_video;
        private CrativeImg creative_img;

        /**
         * The only accessors for creative_img; their names differ from the field's.
         */
        public CrativeImg getCrativeImg() {
            return creative_img;
        }

        public void setCrativeImg(CrativeImg img) {
            this.creative_img = img;
        }

        /**
         * A non-empty value makes isDeepLink true. Null and the empty string both count as no deep
         * link.
         */
        private String deepLink_url;
        private String description;
        private String landing_page;
        private String logo_url;
        private String title;
        /**
         * Each of the link lists below stays null until set. In this class they are read only by
         * their getters and by toString.
         */
        private List<String> click_url;
        private List<String> close_url;
        private List<String> deepLinked_url;
        private List<String> dp_fail_url;
        private List<String> impression_url;
        private List<String> mute_url;
        private List<String> replay_url;
        private List<String> skip_url;
        private List<String> unmute_url;
        private List<String> video_impression_url0;
        private List<String> video_impression_url1;
        private List<String> video_load_fail_url;
        private List<String> video_middle_url;
        private List<String> video_quarter_url;
        private List<String> video_ready_url;
        private List<String> video_third_quarter_url;

        public int getAction() {
            return action;
        }

        public String getAd_creative_id() {
            return ad_creative_id;
        }

        public int getAd_creative_type() {
            return ad_creative_type;
        }

        public String getAd_plan_id() {
            return ad_plan_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getClick_id() {
            return click_id;
        }

        public CreativeVideoBean getCreative_video() {
            return creative_video;
        }

        public String getDeepLink_url() {
            return deepLink_url;
        }

        public String getDescription() {
            return description;
        }

        public String getLanding_page() {
            return landing_page;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getClick_url() {
            return click_url;
        }

        public List<String> getClose_url() {
            return close_url;
        }

        public List<String> getDeepLinked_url() {
            return deepLinked_url;
        }

        public List<String> getDp_fail_url() {
            return dp_fail_url;
        }

        public List<String> getImpression_url() {
            return impression_url;
        }

        public List<String> getMute_url() {
            return mute_url;
        }

        public List<String> getReplay_url() {
            return replay_url;
        }

        public List<String> getSkip_url() {
            return skip_url;
        }

        public List<String> getUnmute_url() {
            return unmute_url;
        }

        public List<String> getVideo_impression_url0() {
            return video_impression_url0;
        }

        public List<String> getVideo_impression_url1() {
            return video_impression_url1;
        }

        public List<String> getVideo_load_fail_url() {
            return video_load_fail_url;
        }

        public List<String> getVideo_middle_url() {
            return video_middle_url;
        }

        public List<String> getVideo_quarter_url() {
            return video_quarter_url;
        }

        public List<String> getVideo_ready_url() {
            return video_ready_url;
        }

        public List<String> getVideo_third_quarter_url() {
            return video_third_quarter_url;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAd_creative_id(String ad_creative_id) {
            this.ad_creative_id = ad_creative_id;
        }

        public void setAd_creative_type(int ad_creative_type) {
            this.ad_creative_type = ad_creative_type;
        }

        public void setAd_plan_id(String ad_plan_id) {
            this.ad_plan_id = ad_plan_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public void setClick_id(String click_id) {
            this.click_id = click_id;
        }

        public void setCreative_video(CreativeVideoBean creative_video) {
            this.creative_video = creative_video;
        }

        public void setDeepLink_url(String deepLink_url) {
            this.deepLink_url = deepLink_url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLanding_page(String landing_page) {
            this.landing_page = landing_page;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setClick_url(List<String> click_url) {
            this.click_url = click_url;
        }

        public void setClose_url(List<String> close_url) {
            this.close_url = close_url;
        }

        public void setDeepLinked_url(List<String> deepLinked_url) {
            this.deepLinked_url = deepLinked_url;
        }

        public void setDp_fail_url(List<String> dp_fail_url) {
            this.dp_fail_url = dp_fail_url;
        }

        public void setImpression_url(List<String> impression_url) {
            this.impression_url = impression_url;
        }

        public void setMute_url(List<String> mute_url) {
            this.mute_url = mute_url;
        }

        public void setReplay_url(List<String> replay_url) {
            this.replay_url = replay_url;
        }

        public void setSkip_url(List<String> skip_url) {
            this.skip_url = skip_url;
        }

        public void setUnmute_url(List<String> unmute_url) {
            this.unmute_url = unmute_url;
        }

        public void setVideo_impression_url0(List<String> video_impression_url0) {
            this.video_impression_url0 = video_impression_url0;
        }

        public void setVideo_impression_url1(List<String> video_impression_url1) {
            this.video_impression_url1 = video_impression_url1;
        }

        public void setVideo_load_fail_url(List<String> video_load_fail_url) {
            this.video_load_fail_url = video_load_fail_url;
        }

        public void setVideo_middle_url(List<String> video_middle_url) {
            this.video_middle_url = video_middle_url;
        }

        public void setVideo_quarter_url(List<String> video_quarter_url) {
            this.video_quarter_url = video_quarter_url;
        }

        public void setVideo_ready_url(List<String> video_ready_url) {
            this.video_ready_url = video_ready_url;
        }

        public void setVideo_third_quarter_url(List<String> video_third_quarter_url) {
            this.video_third_quarter_url = video_third_quarter_url;
        }

        /**
         * TextUtils.isEmpty treats null and the empty string alike: deepLink_url "" or null gives
         * false, and any non-empty string gives true.
         */
        public boolean isDeepLink() {
            return !TextUtils.isEmpty(deepLink_url);
        }

        /**
         * A deep link always wins. With a non-empty deepLink_url the result is false whatever
         * action is; otherwise it is true only for action 0, so action 1 with no deep link gives
         * false.
         */
        public boolean isDownloadApk() {
            return !isDeepLink() && action == 0;
        }

        @Override
        public String toString() {
            // Strings are quoted and lists print through their own toString. The two creative
            // parts have no toString override, so they print in Object's default class-and-hash
            // form.
            return "AdsBean{" +
                    "action=" + action +
                    ", ad_creative_id='" + ad_creative_id + '\'' +
                    ", ad_creative_type=" + ad_creative_type +
                    ", ad_plan_id='" + ad_plan_id + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", button_text='" + button_text + '\'' +
                    ", click_id='" + click_id + '\'' +
                    ", creative_video=" + creative_video +
                    ", creative_img=" + creative_img +
                    ", deepLink_url='" + deepLink_url + '\'' +
                    ", description='" + description + '\'' +
                    ", landing_page='" + landing_page + '\'' +
                    ", logo_url='" + logo_url + '\'' +
                    ", title='" + title + '\'' +
                    ", click_url=" + click_url +
                    ", close_url=" + close_url +
                    ", deepLinked_url=" + deepLinked_url +
                    ", dp_fail_url=" + dp_fail_url +
                    ", impression_url=" + impression_url +
                    ", mute_url=" + mute_url +
                    ", replay_url=" + replay_url +
                    ", skip_url=" + skip_url +
                    ", unmute_url=" + unmute_url +
                    ", video_impression_url0=" + video_impression_url0 +
                    ", video_impression_url1=" + video_impression_url1 +
                    ", video_load_fail_url=" + video_load_fail_url +
                    ", video_middle_url=" + video_middle_url +
                    ", video_quarter_url=" + video_quarter_url +
                    ", video_ready_url=" + video_ready_url +
                    ", video_third_quarter_url=" + video_third_quarter_url +
                    '}';
        }

        /**
         * Video part of a creative: its link, duration, height and width, stored exactly as given.
         */
        public static class CreativeVideoBean implements Serializable {

            private String creative_url;
            private int duration;
            private int height;
            private int width;

            public String getCreative_url() {
                return creative_url;
            }

            public int getDuration() {
                return duration;
            }

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }

            public void setCreative_url(String creative_url) {
                this.creative_url = creative_url;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Chooses by which part exists, not by which link is set. A video part whose creative_url
         * is null still wins and yields null, even if the image has a link. Only with no video
         * part is the image link used, and with neither part the result is the empty string.
         */
        public String getAvailablePath() {
            if (creative_video != null)
                return creative_video.creative_url;
            if (creative_img != null)
                return creative_img.creative_url;
            return "";
        }

        /**
         * Image part of a creative: its link, height and width, stored exactly as given and read
         * directly by getAvailablePath.
         */
        public static class CrativeImg implements Serializable {
            private String creative_url;
            private int height;
            private int width;

            public String getCreative_url() {
                return creative_url;
            }

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }


            public void setCreative_url(String url) {
                this.creative_url = url;
            }


            public void setHeight(int height) {
                this.height = height;
            }


            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
