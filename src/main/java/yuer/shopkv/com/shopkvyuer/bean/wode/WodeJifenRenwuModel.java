/*
 * Gson-filled entry holding a description text and an int state; the state defaults to 0 when its
 * key is absent.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeJifenRenwuModel {

    @SerializedName("Description")
    private String description;

    @SerializedName("State")
    private int state;

    public String getDescription() {
        return description;
    }

    public int getState() {
        return state;
    }
}
