/*
 * Carries a birth time, a name, a sex, a height and a weight under fixed JSON keys. Gson reads and
 * writes these by the @SerializedName keys, and toString builds a JSON string with the same keys
 * by hand.
 */
package yuer.shopkv.com.shopkvyuer.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LocalModel {
    @SerializedName("BadyDateBirth")
    private long badyDateBirth;
    /**
     * Gson maps this field by the JSON key BadyName, not by the field name, so renaming the field
     * leaves the JSON format unchanged.
     */
    @SerializedName("BadyName")
    private String bodyName;
    @SerializedName("Sex")
    private Integer sex;
    @SerializedName("Height")
    private Float height;
    @SerializedName("Weight")
    private Float weight;

    public long getBadyDateBirth() {
        return badyDateBirth;
    }

    public void setBadyDateBirth(long badyDateBirth) {
        this.badyDateBirth = badyDateBirth;
    }

    public String getBodyName() {
        return bodyName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }


    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Builds the JSON by hand rather than by reflection, so these keys must stay in step with
        // the annotations above; boxed fields that are null are written as JSON null.
        JsonObject obj = new JsonObject();
        obj.addProperty("BadyDateBirth", badyDateBirth);
        obj.addProperty("BadyName", bodyName);
        obj.addProperty("Sex", sex);
        obj.addProperty("Height", height);
        obj.addProperty("Weight", weight);
        return obj.toString();
    }
}
