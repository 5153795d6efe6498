/*
 * Maps one question with its ProblemID, its Question text and a nested Options list of
 * PingguItemModel entries; PingguViewAllModel holds these in its Problems list.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PingguViewModel{

    @SerializedName("ProblemID")
    private String problemID;
    @SerializedName("Question")
    private String question;

    public String getProblemID() {
        return problemID;
    }

    public void setProblemID(String problemID) {
        this.problemID = problemID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<PingguItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<PingguItemModel> datas) {
        this.datas = datas;
    }

    @SerializedName("Options")
    private List<PingguItemModel> datas=new ArrayList<PingguItemModel>();

}
