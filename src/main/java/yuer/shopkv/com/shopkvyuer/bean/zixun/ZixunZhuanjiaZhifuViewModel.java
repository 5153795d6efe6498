/*
 * Holds one order object from DoctorOrder and a list from DoctorLdle. Each list entry carries a
 * date and its own list of ZhuanjiaZhifuTimeItemModel, giving a two-level date-then-time
 * structure.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZixunZhuanjiaZhifuViewModel {

    @SerializedName("DoctorOrder")
    private ZixunZhuanjiaZhifuOrderModel orderModel;


    /**
     * Starts empty, so a response without DoctorLdle leaves a list with no dates.
     */
    @SerializedName("DoctorLdle")
    private List<ZhuanjiaZhifuDateItemModel> datas = new ArrayList<>();


    public ZixunZhuanjiaZhifuOrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(ZixunZhuanjiaZhifuOrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public List<ZhuanjiaZhifuDateItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<ZhuanjiaZhifuDateItemModel> datas) {
        this.datas = datas;
    }
}
