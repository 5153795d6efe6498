/*
 * Holds a wallet amount as a string and a list of wallet items, which Gson fills from the
 * WalletMoney and Wallet keys.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WodeQianbaoViewModel {

    @SerializedName("WalletMoney")
    private String walletMoney;

    @SerializedName("Wallet")
    private List<WodeQianbaoItemModel> datas = new ArrayList<>();

    public String getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(String walletMoney) {
        this.walletMoney = walletMoney;
    }

    public List<WodeQianbaoItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<WodeQianbaoItemModel> datas) {
        this.datas = datas;
    }
}
