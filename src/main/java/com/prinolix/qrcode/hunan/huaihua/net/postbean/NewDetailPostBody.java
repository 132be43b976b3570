/*
 * Request body naming one news item by newsId, set at construction.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class NewDetailPostBody {
    private String newsId;

    public NewDetailPostBody(String newsId) {
        this.newsId = newsId;
    }
}
