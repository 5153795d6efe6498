/*
 * Maps a user record with a picture, a name, a birth date and a sex, all kept as strings under
 * their JSON keys.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeJingnangUserModel {

    @SerializedName("Pic")
    private String pic;
    @SerializedName("BadyName")
    private String badyName;
    /**
     * Kept as a String here, while LocalModel reads the same BadyDateBirth key as a long and Sex
     * as an Integer, so values can't pass between the two classes without conversion.
     */
    @SerializedName("BadyDateBirth")
    private String badyDateBirth;

    @SerializedName("Sex")
    private String sex;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBadyName() {
        return badyName;
    }

    public void setBadyName(String badyName) {
        this.badyName = badyName;
    }

    public String getBadyDateBirth() {
        return badyDateBirth;
    }

    public void setBadyDateBirth(String badyDateBirth) {
        this.badyDateBirth = badyDateBirth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
