/*
 * Holds one news item, with every field private and reached only through a getter and setter that
 * store and return it unchanged. Nothing is initialised, so Strings and Objects read as null and
 * ints as 0 until set.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class NewsDetailInfo {

    private int newsId;
    private String folderCode;
    /**
     * folderName, positionName, appName, viewVideo and approveStatus are typed Object, while their
     * neighbours folderCode, positionCode and appId are Strings. A caller reading an Object field
     * must test its runtime type before casting, or a wrong cast throws ClassCastException.
     */
    private Object folderName;
    private String positionCode;
    private Object positionName;
    private String appId;
    private Object appName;
    private String newsTitle;
    private String newsType;
    /**
     * viewImage and htmlUrl are kept as text only; this class neither checks nor loads them.
     */
    private String viewImage;
    private Object viewVideo;
    private String newsDesc;
    private String htmlUrl;
    private String showStatus;
    /**
     * showStatus and topFlag are Strings rather than booleans, so callers must compare their text.
     * This class gives the values no meaning.
     */
    private String topFlag;
    private Object approveStatus;
    /**
     * viewCount, commentCount and sort are ints, so an unset value reads as 0 and a count above
     * 2,147,483,647 cannot be held.
     */
    private int viewCount;
    private int commentCount;
    /**
     * sort is only stored; no comparator or ordering in this class reads it.
     */
    private int sort;
    /**
     * startTime, endTime and createTime are Strings, not date types, so comparing or ordering them
     * needs the caller to parse them. Nothing here checks that endTime follows startTime.
     */
    private String startTime;
    private String endTime;
    private String createTime;
    /**
     * content is stored and returned as given, with no length limit or escaping in this class.
     */
    private String content;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getFolderCode() {
        return folderCode;
    }

    public void setFolderCode(String folderCode) {
        this.folderCode = folderCode;
    }

    public Object getFolderName() {
        return folderName;
    }

    public void setFolderName(Object folderName) {
        this.folderName = folderName;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public Object getPositionName() {
        return positionName;
    }

    public void setPositionName(Object positionName) {
        this.positionName = positionName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Object getAppName() {
        return appName;
    }

    public void setAppName(Object appName) {
        this.appName = appName;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getViewImage() {
        return viewImage;
    }

    public void setViewImage(String viewImage) {
        this.viewImage = viewImage;
    }

    public Object getViewVideo() {
        return viewVideo;
    }

    public void setViewVideo(Object viewVideo) {
        this.viewVideo = viewVideo;
    }

    public String getNewsDesc() {
        return newsDesc;
    }

    public void setNewsDesc(String newsDesc) {
        this.newsDesc = newsDesc;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public Object getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Object approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
