/*
 * Gson-filled holder for one album entry: a numeric type code with its name, a summary and a
 * picture URL, all read-only after parsing.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeAlbumItemModel {

    /**
     * Primitive int, so a missing or null Type key leaves it at 0 rather than null.
     */
    @SerializedName("Type")
    private int type;

    @SerializedName("TypeName")
    private String typeName;

    @SerializedName("Summary")
    private String summary;

    @SerializedName("PicUrl")
    private String picUrl;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
