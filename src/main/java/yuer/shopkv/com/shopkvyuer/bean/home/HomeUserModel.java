/*
 * Gson-filled user summary with a name, a birth date kept as a string, a head picture, a score and
 * an int state, all read-only after parsing.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeUserModel {

    @SerializedName("BadyName")
    private String badyName;

    @SerializedName("BadyDateBirth")
    private String badyDateBirth;

    @SerializedName("HeadPic")
    private String headPic;

    /**
     * Integer, not int, so a missing Score stays null, and callers must check it before unboxing
     * to avoid a NullPointerException.
     */
    @SerializedName("Score")
    private Integer score;

    @SerializedName("State")
    private int state;

    public String getBadyName() {
        return badyName;
    }

    public String getBadyDateBirth() {
        return badyDateBirth;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Integer getScore() {
        return score;
    }

    public int getState() {
        return state;
    }
}
