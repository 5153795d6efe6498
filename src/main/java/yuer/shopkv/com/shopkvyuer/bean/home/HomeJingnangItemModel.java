/*
 * Maps one entry with a DimensionID string and a Description string, which Gson fills by the
 * annotated keys; each stays null when its key is absent.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeJingnangItemModel {
    @SerializedName("DimensionID")
    private String dimensionID;

    @SerializedName("Description")
    private String description;

    public String getDimensionID() {
        return dimensionID;
    }

    public void setDimensionID(String dimensionID) {
        this.dimensionID = dimensionID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
