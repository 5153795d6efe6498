/*
 * Groups one KitUser record with a KitDimension list of HomeJingnangItemModel entries, as Gson
 * maps a single JSON object onto it.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeJingnangViewModel {

    @SerializedName("KitUser")
    private HomeJingnangUserModel user;

    public HomeJingnangUserModel getUser() {
        return user;
    }

    public void setUser(HomeJingnangUserModel user) {
        this.user = user;
    }

    public List<HomeJingnangItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<HomeJingnangItemModel> datas) {
        this.datas = datas;
    }

    @SerializedName("KitDimension")
    List<HomeJingnangItemModel> datas=new ArrayList<HomeJingnangItemModel>();

}
