/*
 * Gson-filled detail record with a head picture, name, title, office, price, phone and remarks,
 * all strings, plus one time value held as a boxed Long.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeYuyueDetailModel {

    @SerializedName("HeadPic")
    private String headPic;

    @SerializedName("Name")
    private String name;

    @SerializedName("Title")
    private String title;

    @SerializedName("Inoffice")
    private String inoffice;

    /**
     * Price arrives as a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("Price")
    private String price;

    /**
     * The field keeps the key's spelling LdleSTime; a rename is fine only if the SerializedName
     * value still matches the server key exactly.
     */
    @SerializedName("LdleSTime")
    private Long ldleSTime;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Remarks")
    private String remarks;

    public String getHeadPic() {
        return headPic;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getInoffice() {
        return inoffice;
    }

    public String getPrice() {
        return price;
    }

    public Long getLdleSTime() {
        return ldleSTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarks() {
        return remarks;
    }
}
