/*
 * Holds one entry with order and doctor ids, name, title and picture as strings, plus two Long
 * values under AppSTime and AppETime. Gson fills all seven fields by their annotated keys after
 * creating the object through the default constructor.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

public class WodeYuyueItemModel {

    @SerializedName("OrderID")
    private String orderID;

    /**
     * Gson matches this spelling exactly, so it must be kept as written when editing.
     */
    @SerializedName("DocotrID")
    private String docotrID;
    @SerializedName("Name")
    private String name;
    @SerializedName("Title")
    private String title;
    @SerializedName("HeadPic")
    private String headPic;
    /**
     * Boxed Long, so an absent or null key leaves null here. Unboxing that into a long throws
     * NullPointerException.
     */
    @SerializedName("AppSTime")
    private Long appSTime;
    @SerializedName("AppETime")
    private Long appETime;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getDocotrID() {
        return docotrID;
    }

    public void setDocotrID(String docotrID) {
        this.docotrID = docotrID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Long getAppSTime() {
        return appSTime;
    }

    public void setAppSTime(Long appSTime) {
        this.appSTime = appSTime;
    }

    public Long getAppETime() {
        return appETime;
    }

    public void setAppETime(Long appETime) {
        this.appETime = appETime;
    }
}
