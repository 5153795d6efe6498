/*
 * Holds one time entry under the Ldle keys: an int state, a string id and two Long values. Gson
 * builds these inside ZhuanjiaZhifuDateItemModel lists. Because the class has no no-arg
 * constructor, Gson creates instances without running a constructor and sets the fields straight
 * from JSON.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZhuanjiaZhifuTimeItemModel {

    @SerializedName("LdleState")
    private int ldleState;

    @SerializedName("LdleID")
    private String ldleID;

    @SerializedName("LdleSTime")
    private Long ldleSTime;

    @SerializedName("LdleETime")
    private Long ldleETime;

    /**
     * Lets code build an entry by hand with all four values at once; Gson does not call it when
     * parsing.
     */
    public  ZhuanjiaZhifuTimeItemModel(int ldleState, String ldleID, Long ldleSTime, Long ldleETime){
        this.ldleState= ldleState;
        this.ldleID= ldleID;
        this.ldleSTime= ldleSTime;
        this.ldleETime= ldleETime;
    }

    public String getLdleID() {
        return ldleID;
    }

    public void setLdleID(String ldleID) {
        this.ldleID = ldleID;
    }

    public Long getLdleSTime() {
        return ldleSTime;
    }

    public void setLdleSTime(Long ldleSTime) {
        this.ldleSTime = ldleSTime;
    }

    public Long getLdleETime() {
        return ldleETime;
    }

    public void setLdleETime(Long ldleETime) {
        this.ldleETime = ldleETime;
    }

    public int getLdleState() {
        return ldleState;
    }

    public void setLdleState(int ldleState) {
        this.ldleState = ldleState;
    }
}
