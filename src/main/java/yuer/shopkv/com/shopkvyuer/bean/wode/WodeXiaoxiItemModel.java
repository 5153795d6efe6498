/*
 * Gson-filled message list row with a message ID, title and int state. setState lets callers
 * change the state in place on the parsed object.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeXiaoxiItemModel {

    @SerializedName("PushMesID")
    private String pushMesID;

    @SerializedName("Title")
    private String title;

    @SerializedName("State")
    private int state;

    public String getPushMesID() {
        return pushMesID;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
