/*
 * Gson-filled list row with a doctor's ID, name, head picture, title, hospital and good field, all
 * strings.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunYishengItemModel {

    @SerializedName("DoctorID")
    private String doctorID;

    /**
     * The keys carry a D prefix, DName and DHeadPic, while the fields and getters drop it, so keep
     * the SerializedName values when renaming.
     */
    @SerializedName("DName")
    private String name;

    @SerializedName("DHeadPic")
    private String headPic;

    @SerializedName("Title")
    private String title;

    @SerializedName("Hospital")
    private String hospital;

    @SerializedName("GoodField")
    private String goodField;

    public String getDoctorID() {
        return doctorID;
    }

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getTitle() {
        return title;
    }

    public String getHospital() {
        return hospital;
    }

    public String getGoodField() {
        return goodField;
    }
}
