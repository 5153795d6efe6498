/*
 * Gson-filled option with a TitleID, a title and a description; all three are strings that are
 * null when their keys are missing.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunZhichengModel {

    @SerializedName("TitleID")
    private String titleID;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    public String getTitleID() {
        return titleID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
