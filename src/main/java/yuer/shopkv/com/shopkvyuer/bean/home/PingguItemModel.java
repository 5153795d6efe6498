/*
 * Maps one option with its own OptionID, a ProblemID and a Description, which Gson fills by the
 * annotated keys.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class PingguItemModel{

    /**
     * Uses the same ProblemID key as PingguViewModel, which holds these entries in its Options
     * list.
     */
    @SerializedName("ProblemID")
    private String problemID;
    @SerializedName("OptionID")
    private String optionID;
    @SerializedName("Description")
    private String description;

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public String getProblemID() {
        return problemID;
    }

    public void setProblemID(String problemID) {
        this.problemID = problemID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
