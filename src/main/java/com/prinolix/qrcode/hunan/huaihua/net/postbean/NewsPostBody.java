/*
 * Request body for a page of news in a folder and position. The page number and size are text, and
 * all five values are set only by the constructor.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class NewsPostBody {
    private String appId;
    private String folderCode;
    private String positionCode;
    private String pageNum;
    private String pageSize;

    public NewsPostBody(String appId, String folderCode, String positionCode, String pageNum, String pageSize) {
        this.appId = appId;
        this.folderCode = folderCode;
        this.positionCode = positionCode;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
