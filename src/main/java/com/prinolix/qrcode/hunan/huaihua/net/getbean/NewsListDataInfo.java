/*
 * Holds a list of news rows, each with an int id, a title, content and an image reference, all
 * read through getters only.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

public class NewsListDataInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int newsId;
        private String newsTitle;
        private String content;
        /**
         * Plain text; nothing here checks whether it is a URL or a path.
         */
        private String viewImage;

        public int getNewsId() {
            return newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getContent() {
            return content;
        }

        public String getViewImage() {
            return viewImage;
        }
    }
}
