/*
 * Holds three lists that Gson reads from one JSON response, under WServiceOrientation, WDepR and
 * WTitleR. Each list starts empty, so a missing key still leaves a list to bind. The setters can
 * swap in any list, including null.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZixunZhuanjiaViewModel {

    @SerializedName("WServiceOrientation") // 方向
    private List<ZixunFangxiangModel> fangxiangData = new ArrayList<>();

    @SerializedName("WDepR") // 专家科室集合
    private List<ZixunKeshiModel> keshiData = new ArrayList<>();

    @SerializedName("WTitleR") // 专家职称集合
    private List<ZixunZhichengModel> zhichengData = new ArrayList<>();

    /**
     * The getters return the lists themselves, so adding or removing items through them changes
     * this model.
     */
    public List<ZixunFangxiangModel> getFangxiangData() {
        return fangxiangData;
    }

    public void setFangxiangData(List<ZixunFangxiangModel> fangxiangData) {
        this.fangxiangData = fangxiangData;
    }

    public List<ZixunKeshiModel> getKeshiData() {
        return keshiData;
    }

    public void setKeshiData(List<ZixunKeshiModel> keshiData) {
        this.keshiData = keshiData;
    }

    public List<ZixunZhichengModel> getZhichengData() {
        return zhichengData;
    }

    public void setZhichengData(List<ZixunZhichengModel> zhichengData) {
        this.zhichengData = zhichengData;
    }
}
