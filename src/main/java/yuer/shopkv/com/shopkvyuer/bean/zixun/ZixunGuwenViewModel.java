/*
 * Gson-filled status: an int state, start and end times as boxed Longs, and a SurplusDay count.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunGuwenViewModel {

    @SerializedName("State")
    private int state;

    @SerializedName("MemberSTime")
    private Long memberSTime;

    @SerializedName("MemberETime")
    private Long memberETime;

    /**
     * Integer, so it is null when absent, and unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("SurplusDay")
    private Integer surplusDay;

    public int getState() {
        return state;
    }

    public Long getMemberSTime() {
        return memberSTime;
    }

    public Long getMemberETime() {
        return memberETime;
    }

    public Integer getSurplusDay() {
        return surplusDay;
    }
}
