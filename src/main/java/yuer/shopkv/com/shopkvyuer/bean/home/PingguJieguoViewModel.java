/*
 * Gson-filled result with total score, percentage and content as strings, plus a list of
 * per-dimension PingguJieguoItemModel scores. Both classes are Serializable, so Java serialization
 * can carry the whole tree at once.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PingguJieguoViewModel implements Serializable {

    private static final long serialVersionUID = 618061436297129695L;

    @SerializedName("TotalScore")
    private String totalScore;

    @SerializedName("Percentage")
    private String percentage;

    @SerializedName("Content")
    private String content;

    /**
     * Starts as an empty ArrayList through the implicit no-arg constructor Gson uses, so it is
     * non-null when Dimensions is missing; an explicit JSON null still replaces it with null, and
     * getDatas returns this same list.
     */
    @SerializedName("Dimensions")
    private List<PingguJieguoItemModel> datas = new ArrayList<>();

    public String getTotalScore() {
        return totalScore;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getContent() {
        return content;
    }

    public List<PingguJieguoItemModel> getDatas() {
        return datas;
    }
}
