/*
 * Holds everything known about one ad: creative content, landing and deeplink targets, app
 * download details, a tracking URL list for each reported event, and the click, shake and playback
 * values recorded while the ad is shown. Every field is public and is read or written directly;
 * CommClickHelper, for example, rewrites the tracking lists in place and then sends them. The
 * class and its nested types implement Serializable so that one instance can travel as an Intent
 * extra to the download service. Most string fields start empty and every list starts as an empty
 * ArrayList, so they can be read without a null check until something assigns null.
 */
package com.yd.saas.s2s.sdk.helper;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdInfoPoJo implements Serializable {

    public String ret= "";
    // 是否为API竞价广告，默认false，API竞价广告true
    public boolean isApiBidAd = false;
    // 灵敏度，默认50
    public double sensitivity = 50;

    public String adid = "0";   //广告id
    public String ac_type = "";   //广告类型
    public String click_url = "";   //点击地址
    public String deep_url = "";   //deeplink地址
    public String download_url = "";
    public String app_package = "";
    public String ad_logo = "";
    public String app_name = "";
    public String advertiser_name = "";
    public String app_version = "";
    public String package_size_bytes = "";
    public String permissions_url = "";
    public String privacy_agreement = "";
    /**
     * Marked transient, so Java serialization skips it; a copy rebuilt from an Intent extra always
     * has this as null and must cope with that.
     */
    public transient JSONArray permission_list = null;
    public String app_intro_url = "";
    public List<String> impress_notice_urls = new ArrayList<>();//广告展现上报地址
    public List<String> click_notice_urls = new ArrayList<>();  //广告点击上报地址
    public List<String> deeplink_notice_urls = new ArrayList<>();  //广告deep_url点击上报地址
    public List<String> playing_end_notice_urls = new ArrayList<>();       //播放完成上报地址
    public List<String> download_start_notice_urls = new ArrayList<>(); // APP 事件上报：下载开始
    public List<String> download_notice_urls = new ArrayList<>(); // APP 事件上报：下载完成
    public List<String> install_start_notice_urls = new ArrayList<>(); // APP 事件上报：安装开始
    public List<String> install_end_notice_urls = new ArrayList<>(); // APP 事件上报：安装完成
    public List<String> open_notice_urls = new ArrayList<>(); // APP 事件上报：打开完成
    public List<String> video_view_urls = new ArrayList<>(); // VIDEO 事件上报：播放开始
    public List<String> closes = new ArrayList<>(); // CLOSES 事件上报：视频关闭上报
    public List<String> video_start_notice_urls = new ArrayList<>(); // VIDEO 上报开始地址
    public List<String> video_first_quartile_notice_urls = new ArrayList<>(); // VIDEO 上报第一四分位地址
    public List<String> video_midpoint_notice_urls = new ArrayList<>(); // VIDEO 上报中间点地址
    public List<String> video_third_quartile_notice_urls = new ArrayList<>(); // VIDEO 上报第三四分位地址
    public List<String> video_pause_notice_urls = new ArrayList<>(); // VIDEO 上报暂停地址
    public List<String> video_fullscreen_notice_urls = new ArrayList<>(); // VIDEO 上报全屏地址
    public List<String> video_continue_notice_urls = new ArrayList<>(); // VIDEO 上报继续播放地址
    public List<String> video_skip_notice_urls = new ArrayList<>(); // VIDEO 跳过地址
    public List<String> video_mute_notice_urls = new ArrayList<>(); // VIDEO 静音上报地址
    public List<String> notice_success_urls = new ArrayList<>(); // 广告成功渲染上报地址
    public List<String> notice_failed_urls = new ArrayList<>(); // 广告渲染失败上报地址
    public List<String> app_installed_notice_urls = new ArrayList<>();// 安装完成上报地址
    public List<String> dp_attempt_notice_urls = new ArrayList<>();// 拉醒尝试地址
    public List<String> dpfail_notice_urls = new ArrayList<>();// 拉醒失败上报地址
    public String img_url = "";
    public String title = "";
    public String description = "";
    public int skip = 0;   //是否显示跳过按钮
    public int skip_time = 0;   //跳过时间
    public Creative creative;
    public String logo_icon = "";   //logo 地址
    public String hotspot;// 热点区域

    public String adtype = "2";
    public String clickId = "";  //广告位的点击id  和服务器交互使用的id
    public int width;
    public int height;

    /**
     * Touch coordinates start at -999 rather than 0, so a recorded 0 can be told apart from a
     * value never set; the absolute and shake fields below follow the same rule.
     */
    public int down_x = -999;  //点击down_x
    public int down_y = -999;  //点击down_y
    public int up_x = -999;    //点击up_x
    public int up_y = -999;    //点击up_y

    public int abs_down_x = -999;   //点击abs_down_x
    public int abs_down_y = -999;   //点击abs_down_y
    public int abs_up_x = -999;     //点击abs_up_x
    public int abs_up_y = -999;     //点击abs_up_y

    public int shake_x = -999;       //摇一摇时x轴方向的加速度
    public int shake_y = -999;       //摇一摇时y轴方向的加速度
    public int shake_z = -999;       //摇一摇时z轴方向的加速度

    public int VIDEO_TIME = 0;
    public int BEGIN_TIME = 0;
    public int END_TIME = 0;
    public long READY_TIME = 0;
    public long UP_TIME = 0;
    public long DOWN_TIME = 0;

    public long PROGRESS = 0;
    public long PROGRESS_PART_TIME = 0;
    public long PROGRESS_SEC = 0;

    public int PLAY_FIRST_FRAME = 1;
    public int PLAY_LAST_FRAME = 0;

    public int SCENE = 1; // 场景
    public int TYPE = 1;  // 类型
    public int BEHAVIOR = 1;//视频广告行为
    public int STATUS = 0;//广告状态

    public int template_type_id;// 模板类型


    public String end_html;//结束页地址

    /**
     *  realWidth，实际容纳图片的宽度，用来作为点击位置坐标转换的比例参数
     *  realHeight，实际容纳图片的高度，用来作为点击位置坐标转换的比例参数
     */
    public int realWidth;
    public int realHeight;
    public int top_bottom_margin;
    public int left_right_margin;

    public boolean isGDTClick = false;//是否是广点通落地页广告
    public String advName = "广告";//广告来源名称，默认“广告”

    public String miniPath;  //小程序页面路径
    public String miniProgramOriginId;  //小程序原始ID
    public String wxAppId;  // 微信开放平台应用ID
    public String video_url; // 小程序视频地址
    public int price; // 广告价格信息
    public boolean isShowDownloadDialog = false; //是否显示下载弹窗


    /**
     * The nested types must be Serializable too because they are reachable from the outer object;
     * any member here that is neither serializable nor transient would make serializing the whole
     * ad fail.
     */
    public static class Creative implements Serializable {
        public int ctype;
        public String cid;
        public String title;
        public String button;
        public String brand;
        public String desc;
        public Img icon;
        public Video video;
        public List<Img> imgs;
    }

    public static class Img implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    public static class Video implements Serializable {
        public String video_url;
        public String end_url;
        public long size;
        public int duration;
        public int width;
        public int height;
        public Img cover;
    }

    /**
     * Returns hotspot_type, which stays 0 unless assigned; it is independent of isHotArea, which
     * checks the hotspot string instead.
     */
    public int getHotType() {
        return hotspot_type;
    }

    public int hotspot_type;  //热点区域响应标识
    // Dp 成功失败的结果
    public int dp_result = 0;
    // Dp 成功失败的原因
    public int dp_reason = 0;


    /**
     * True only when ac_type is "1" or "6"; the literal is the receiver, so a null ac_type returns
     * false instead of throwing.
     */
    public boolean isAppAd() {
        return "1".equals(this.ac_type) || "6".equals(this.ac_type);
    }

    /**
     * TextUtils.equals accepts null, so a null hotspot gives false; the match is exact and
     * case-sensitive, so "a" does not count.
     */
    public boolean isHotArea() {
        return TextUtils.equals("A", hotspot);
    }
}
