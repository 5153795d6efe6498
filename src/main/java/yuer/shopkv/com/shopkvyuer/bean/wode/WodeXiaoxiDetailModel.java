/*
 * Gson-filled message detail with a title, content and a creation time kept as a boxed Long that
 * is null when absent.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeXiaoxiDetailModel {

    @SerializedName("Title")
    private String title;

    @SerializedName("Content")
    private String content;

    @SerializedName("Created")
    private Long created;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getCreated() {
        return created;
    }
}
