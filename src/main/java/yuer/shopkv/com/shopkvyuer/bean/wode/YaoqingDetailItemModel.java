/*
 * Gson-filled list row with a name, head picture and creation time; the time is a boxed Long and
 * stays null when absent.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class YaoqingDetailItemModel {

    @SerializedName("Name")
    private String name;

    @SerializedName("HeadPic")
    private String headPic;

    @SerializedName("Created")
    private Long created;

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Long getCreated() {
        return created;
    }
}
