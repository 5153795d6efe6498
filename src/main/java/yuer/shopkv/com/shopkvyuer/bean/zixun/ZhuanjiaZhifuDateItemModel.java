/*
 * Pairs one Date value with its list of time entries from the DateT key. It forms the middle level
 * of the nested data held by ZixunZhuanjiaZhifuViewModel.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZhuanjiaZhifuDateItemModel {

    @SerializedName("Date")
    private Long date;

    /**
     * Starts empty, so a date sent without DateT still yields an empty list.
     */
    @SerializedName("DateT")
    private List<ZhuanjiaZhifuTimeItemModel> datas = new ArrayList<>();

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public List<ZhuanjiaZhifuTimeItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<ZhuanjiaZhifuTimeItemModel> datas) {
        this.datas = datas;
    }
}
