/*
 * Gson-filled list entry that pairs an article ID with its title; both strings stay null when
 * their JSON keys are absent.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeBiduItemModel {

    @SerializedName("ArticleID")
    private String articleID;

    @SerializedName("Title")
    private String title;

    public String getArticleID() {
        return articleID;
    }

    public String getTitle() {
        return title;
    }
}
