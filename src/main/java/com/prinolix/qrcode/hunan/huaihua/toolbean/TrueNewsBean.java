package com.prinolix.qrcode.hunan.huaihua.toolbean;

public class TrueNewsBean {
    private String contentid;
    private String title;
    private String info;
    private String img;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
