/*
 * Gson-filled order reply with an order ID, an order number and a price; the price is a string, so
 * it must be parsed before any arithmetic.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunZhuanjiaZhifuOrderModel {

    @SerializedName("OrderID")
    private String orderID;

    @SerializedName("OrderNum")
    private String orderNum;

    @SerializedName("Price")
    private String price;

    public String getOrderID() {
        return orderID;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPrice() {
        return price;
    }
}
