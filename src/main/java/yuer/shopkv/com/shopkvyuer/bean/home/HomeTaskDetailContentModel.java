/*
 * Maps a pair of strings under the lowercase JSON keys classify and detailed; these keys match the
 * field names exactly, unlike the capitalised keys the other models use.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeTaskDetailContentModel {
    @SerializedName("classify")
    private String classify;

    @SerializedName("detailed")
    private String detailed;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }
}
