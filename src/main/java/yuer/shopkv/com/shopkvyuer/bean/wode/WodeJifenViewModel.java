/*
 * Holds the points summary that Gson reads from one JSON object. Two values are kept as strings
 * under the keys in their annotations, and a task list sits under IntegralTasks.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WodeJifenViewModel {

    @SerializedName("TodayIntegral") //今日积分
    private String todayIntegral;
    @SerializedName("TotalIntegral") //总积分
    private String totalIntegral;
    @SerializedName("IntegralTasks")
    private List<WodeJifenRenwuModel> datas = new ArrayList<>();

    public String getTodayIntegral() {
        return todayIntegral;
    }

    public void setTodayIntegral(String todayIntegral) {
        this.todayIntegral = todayIntegral;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show in this model.
     */
    public List<WodeJifenRenwuModel> getDatas() {
        return datas;
    }

    public void setDatas(List<WodeJifenRenwuModel> datas) {
        this.datas = datas;
    }
}
