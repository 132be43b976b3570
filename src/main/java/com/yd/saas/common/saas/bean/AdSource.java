/*
 * Describes one ad source within a placement: network identifiers, bid and price data, flags for
 * how it was obtained, and display settings for the close button, interstitial orientation and
 * text. parseJson fills the display settings from a server JSON object, copyAdConfig copies them
 * onto another source, and the getters fall back to defaults when a value was never set. Flag
 * strings count as on only when equal to "A".
 */
package com.yd.saas.common.saas.bean;

import android.text.TextUtils;

import com.yd.saas.common.util.feature.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe：广告对象
 */
public class AdSource {
    public int adv_id = 0, adHierarchy, sumNum, c2sSumNum, price, bidfloor, sequence, adSizeW, adSizeH;
    public long responseTime;
    public String app_id = "", app_key = "",slot_id = "", tagid = "", customClassName = "", req_id = "";
    public String group_id = "", place_id = "", test_id = "", skip = "S", is_download = "S";
    public boolean isApiBidAd = false;
    public int mAdv_id = 0;
    public String mTagid = "";

    public int ad_type, ad_style;//ad_type  ，ad_style,表单  视图样式配置下发字段 0 1;

    public boolean isSDKBidAd = false;

    public String token = "";
    public String buyer_id = "";
    public String sdk_info = "";
    public String opensdk_ver = "";
    public String track_id = "";
    public String nurl = "";
    public String lurl = "";
    public String biddingUrl = "";
    public String customParameJson = "";//客户端 客户透传的参数

    public boolean isBottomAd = false;
    public boolean isC2SBidAd = false;

    /**
     * Starts true, but setCloseButtonShow sets it false for any value other than "A", null
     * included.
     */
    private boolean isCloseButtonShow = true;
    public int count_down = 5, button_size = 50;
    public double sensitivity = 50;

    public String advName = "广告", creative_id = "";
    public boolean isTop = false;
    public boolean isApiAd = false;
    public int c2sSecondPrice = 0;//二价
    public boolean isCacheAd = false;
    public boolean isEyeAd = false;
    public boolean isPreload = false;
    public long cost_time = 0;

    private String ext;

    private String title, desc, red_package_rain, hotspot;

    private Orientation draw_type;

    private CloseButtonPosition button_position;
    private int ctype;

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public boolean isRedPackageRain() {
        return TextUtils.equals(red_package_rain, "A");
    }

    public void setRedPackageRainValue(String v) {
        this.red_package_rain = v;
    }

    public boolean isHotSpot() {
        return TextUtils.equals(hotspot, "A");
    }

    public void setHotSpotValue(String v) {
        this.hotspot = v;
    }

    /**
     * Cuts text to its first len chars; null, empty or shorter text comes back unchanged, so a
     * 40-char title keeps chars 0 to 29.
     */
    private String subText(String text, int len) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > len)
                return text.substring(0, len);
        }
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = subText(title, 30);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = subText(desc, 30);
    }

    /**
     * Does nothing on null. Missing hotspot and red_package_rain become "S", which reads as off;
     * missing button_position and draw_type read as 0, so draw_type becomes VERTICAL; ext comes
     * from the "ext1" key.
     */
    public void parseJson(JSONObject json) {
        if (null != json) {
            setHotSpotValue(json.optString("hotspot", "S"));
            setRedPackageRainValue(json.optString("red_package_rain", "S"));
            setCloseButtonPos(json.optInt("button_position"));
            setInterstitialStyle(json.optInt("draw_type"));
            this.ad_type = json.optInt("ad_type", 0);
            this.ad_style = json.optInt("ad_style", 0);
            setExt(json);
        }
    }

    public void setCloseButtonPos(int pos) {
        button_position = CloseButtonPosition.create(pos);
    }

    /**
     * Falls back to FLOAT_TOP_RIGHT only while the field is null, that is before any position was
     * set.
     */
    public CloseButtonPosition getCloseButtonPos() {
        if (button_position == null)
            return CloseButtonPosition.FLOAT_TOP_RIGHT;
        return button_position;
    }

    public void setCloseButtonShow(String v) {
        isCloseButtonShow = TextUtils.equals(v, "A");
    }

    public boolean isCloseButtonShow() {
        return isCloseButtonShow;
    }

    public void setInterstitialStyle(int s) {
        draw_type = Orientation.create(s);
    }

    public Orientation getInterstitialStyle() {
        return draw_type == null ? Orientation.VERTICAL : draw_type;
    }

    public int getAdv_id() {
        return adv_id;
    }

    public void setAdv_id(int adv_id) {
        this.adv_id = adv_id;
    }

    /**
     * Copies this source's display settings onto ad, not the reverse. Enum values pass through
     * their ints and are re-created, and are skipped when unset, so ad then keeps its own position
     * and orientation; ids, prices and flags are not copied.
     */
    public void copyAdConfig(AdSource ad) {
        if (null == ad) return;
        ad.setHotSpotValue(hotspot);
        ad.setRedPackageRainValue(red_package_rain);
        if (button_position != null) ad.setCloseButtonPos(button_position.getValue());
        if (draw_type != null) ad.setInterstitialStyle(draw_type.getValue());
        ad.ad_type = ad_type;
        ad.ad_style = ad_style;
        ad.customClassName = customClassName;
        ad.customParameJson = customParameJson;
        ad.ext = ext;
    }

    /**
     * Two sources count as the same ad when adv_id matches and tagid matches, with
     * TextUtils.equals treating two nulls as equal; price and other fields are ignored.
     */
    public boolean equalsAD(AdSource ad) {
        if (null == ad) return false;
        return adv_id == ad.adv_id && TextUtils.equals(tagid, ad.tagid);
    }

    /**
     * A JSON object without an "ext1" key stores an empty string, not null.
     */
    public void setExt(JSONObject json){
        if (null != json) {
            this.ext = json.optString("ext1");
        }
    }

    public String getExt(){
        return ext;
    }

    // 是否预加载，0：非预加载，1：预加载
    public String getPreLoadStr() {
        return isPreload ? "1" : "0";
    }

    /**
     * Returns empty for null or empty customParameJson; malformed JSON is rethrown as an unchecked
     * RuntimeException, so callers get an exception rather than an empty result.
     */
    public Optional<JSONObject> parseCustomJson() {
        JSONObject json = null;
        if (!TextUtils.isEmpty(customParameJson)) {
            try {
                json = new JSONObject(customParameJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return Optional.ofNullable(json);
    }

    /**
     * Uses price when positive, else bidfloor, and clamps to zero: price 0 with bidfloor 120 gives
     * 120, while bidfloor -5 gives 0.
     */
    public int getECPM() {
        return Math.max(0, price <= 0 ? bidfloor : price);
    }

    public int getAdType() {
        return ad_type;
    }

    public int getAdStyle() {
        return ad_style;
    }

    @Override
    public String toString() {
        return "AdSource{" +
                "adv_id=" + adv_id +
                ", app_id='" + app_id + '\'' +
                ", app_key='" + app_key + '\'' +
                ", tagid='" + tagid + '\'' +
                ", customClassName='" + customClassName + '\'' +
                ", req_id='" + req_id + '\'' +
                ", isApiBidAd=" + isApiBidAd +
                ", isSDKBidAd=" + isSDKBidAd +
                ", isBottomAd=" + isBottomAd +
                ", isC2SBidAd=" + isC2SBidAd +
                ", isTop=" + isTop +
                ", isApiAd=" + isApiAd +
                ", isCacheAd=" + isCacheAd +
                ", isPreload=" + isPreload +
                '}';
    }
}
