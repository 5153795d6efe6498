/*
 * Holds one collection entry as three strings read by Gson: the article id, its title and the
 * collection record id.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeShoucangItemModel {

    @SerializedName("ArticleID")
    private String articleID;

    /**
     * Gson matches this key exactly as written, so the annotation string must keep this spelling
     * even if the Java field is renamed.
     */
    @SerializedName("Titile") // 标题
    private String titile;

    @SerializedName("UserCollectionID")
    private String userCollectionID;

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getUserCollectionID() {
        return userCollectionID;
    }

    public void setUserCollectionID(String userCollectionID) {
        this.userCollectionID = userCollectionID;
    }

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }
}
