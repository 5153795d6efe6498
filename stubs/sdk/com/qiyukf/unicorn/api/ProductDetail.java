// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
package com.qiyukf.unicorn.api;

/** A product card sent into the consultation. */
public class ProductDetail {
    private String title;
    private String desc;
    private String note;
    private String picture;
    private String url;
    private boolean alwaysSend;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getNote() { return note; }
    public String getPicture() { return picture; }
    public String getUrl() { return url; }
    public boolean isAlwaysSend() { return alwaysSend; }

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) { detail.title = title; return this; }
        public Builder setDesc(String desc) { detail.desc = desc; return this; }
        public Builder setNote(String note) { detail.note = note; return this; }
        public Builder setPicture(String picture) { detail.picture = picture; return this; }
        public Builder setUrl(String url) { detail.url = url; return this; }
        public Builder setAlwaysSend(boolean alwaysSend) { detail.alwaysSend = alwaysSend; return this; }

        public ProductDetail create() {
            return detail;
        }
    }
}
