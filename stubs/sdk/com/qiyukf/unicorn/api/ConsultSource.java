// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
package com.qiyukf.unicorn.api;

/** Where a consultation starts from: page uri, page title, custom text and an optional product card. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
