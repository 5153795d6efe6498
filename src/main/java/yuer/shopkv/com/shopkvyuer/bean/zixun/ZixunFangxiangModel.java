/*
 * Gson-filled option carrying an ID, a name and a description.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunFangxiangModel {

    @SerializedName("ServiceOrientationID")
    private String serviceOrientationID;

    /**
     * Field names differ from the JSON keys: ServiceOrientation fills name and
     * ServiceOrientationDetail fills description, so keep those key strings on rename.
     */
    @SerializedName("ServiceOrientation")
    private String name;

    @SerializedName("ServiceOrientationDetail")
    private String description;

    public String getServiceOrientationID() {
        return serviceOrientationID;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
