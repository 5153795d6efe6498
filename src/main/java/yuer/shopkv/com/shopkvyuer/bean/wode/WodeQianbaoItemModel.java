/*
 * Gson-filled row for a transaction list, keyed by UserBillID and carrying a type, an amount and a
 * date.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeQianbaoItemModel {

    @SerializedName("UserBillID")
    private String userBillID;

    @SerializedName("Type")
    private String type;

    /**
     * Primitive double, so a missing amount reads as 0.0, while the date below is a boxed Long and
     * reads as null instead.
     */
    @SerializedName("TransactionAmount")
    private double transactionAmount;

    @SerializedName("TransactionDate")
    private Long transactionDate;

    public String getUserBillID() {
        return userBillID;
    }

    public String getType() {
        return type;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }
}
