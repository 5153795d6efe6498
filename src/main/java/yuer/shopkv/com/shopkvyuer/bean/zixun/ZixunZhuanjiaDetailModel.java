/*
 * Holds one doctor's details as thirteen strings, each read by Gson from the key in its
 * annotation. No value is converted or checked here, so a key missing from the response simply
 * leaves that field null.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunZhuanjiaDetailModel {

    @SerializedName("DoctorID")
    private String doctorID;
    @SerializedName("Name")
    private String name;
    @SerializedName("Title")
    private String title;

    @SerializedName("GoodField")
    private String goodField;

    /**
     * The key Inoffice is matched exactly, including its case, so the annotation must stay as
     * written.
     */
    @SerializedName("Inoffice")
    private String inoffice;
    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("Share")
    private String share;


    /**
     * Price arrives as a string, so any arithmetic or comparison needs parsing first. A
     * non-numeric value would fail at that parse, not during JSON binding.
     */
    @SerializedName("Price")
    private String price;

    @SerializedName("Danwei")
    private String danwei;
    @SerializedName("HeadPic")
    private String headPic;
    /**
     * Kept as one string under Provinces, not as a list.
     */
    @SerializedName("Provinces")
    private String provinces;

    /**
     * The field starts with a lowercase d, so its accessors are getdTelephone and setdTelephone.
     * Code looking for getDTelephone will not find them.
     */
    @SerializedName("DTelephone")
    private String dTelephone;

    @SerializedName("Department")
    private String department;


    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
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

    public String getGoodField() {
        return goodField;
    }

    public void setGoodField(String goodField) {
        this.goodField = goodField;
    }

    public String getInoffice() {
        return inoffice;
    }

    public void setInoffice(String inoffice) {
        this.inoffice = inoffice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getdTelephone() {
        return dTelephone;
    }

    public void setdTelephone(String dTelephone) {
        this.dTelephone = dTelephone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
