/*
 * Top of a nested structure: an AgeGroup string and a Problems list of PingguViewModel entries,
 * each holding its own Options list of PingguItemModel.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PingguViewAllModel{

    @SerializedName("AgeGroup")
    private String ageGroup;

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public List<PingguViewModel> getDatas() {
        return datas;
    }

    public void setDatas(List<PingguViewModel> datas) {
        this.datas = datas;
    }

    @SerializedName("Problems")
    private List<PingguViewModel> datas=new ArrayList<PingguViewModel>();

}
