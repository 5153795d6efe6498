/*
 * Gson-filled detail of one transaction: type, amount, date and remark.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeQIanbaoDetailModel {

    @SerializedName("Type")
    private String type;

    /**
     * Boxed Double and Long here, so an absent amount or date comes back null, unlike
     * WodeQianbaoItemModel, where the amount is a primitive double.
     */
    @SerializedName("TransactionAmount")
    private Double transactionAmount;

    @SerializedName("TransactionDate")
    private Long transactionDate;

    @SerializedName("Remark")
    private String remark;

    public String getType() {
        return type;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }

    public String getRemark() {
        return remark;
    }
}
