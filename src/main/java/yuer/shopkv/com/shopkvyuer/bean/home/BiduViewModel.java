/*
 * Gson target for one article view. The SerializedName keys map the server's JSON fields onto
 * private fields, and with no setters or constructor, only deserialization fills them; callers
 * read them through the getters.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class BiduViewModel {

    @SerializedName("Title")
    private String title;

    @SerializedName("Author")
    private String author;

    @SerializedName("ArticleDetail")
    private String articleDetail;

    @SerializedName("ShareTitle")
    private String shareTitle;

    @SerializedName("ShareContent")
    private String shareContent;

    /**
     * Nested object that Gson builds from the AlbumModel JSON object; it stays null when that key
     * is absent from the response.
     */
    @SerializedName("AlbumModel")
    private HomeAlbumModel albumModel;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getArticleDetail() {
        return articleDetail;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public HomeAlbumModel getAlbumModel() {
        return albumModel;
    }
}
