/*
 * Holds three strings that Gson reads from one JSON object: an integral value, a name and a head
 * picture reference. Each getter returns its field unchanged.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeViewModel {

    @SerializedName("Integral")
    private String integral;

    /**
     * Gson matches the key letter for letter, so this spelling must stay as written.
     */
    @SerializedName("BadyName")
    private String badyName;

    @SerializedName("HeadPic") // 头像
    private String headPic;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getBadyName() {
        return badyName;
    }

    public void setBadyName(String badyName) {
        this.badyName = badyName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
