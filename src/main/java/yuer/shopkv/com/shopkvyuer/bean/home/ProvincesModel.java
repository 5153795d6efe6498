/*
 * Maps a place entry with PID, CID and Name strings, and implements Serializable so that whole
 * instances can go through Java serialization.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class structure, and adding or
 * renaming fields changes that value.
 */
public class ProvincesModel implements Serializable {
    @SerializedName("PID")
    private String proviceID;
    @SerializedName("CID")
    private String cityID;
    @SerializedName("Name")
    private String name;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getProviceID() {
        return proviceID;
    }

    public void setProviceID(String proviceID) {
        this.proviceID = proviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
