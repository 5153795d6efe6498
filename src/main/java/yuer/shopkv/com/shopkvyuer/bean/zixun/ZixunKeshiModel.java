/*
 * Gson-filled option with a DepartmentID, a Department name and a description, all strings that
 * stay null when their keys are missing from the JSON.
 */
package yuer.shopkv.com.shopkvyuer.bean.zixun;

import com.google.gson.annotations.SerializedName;

public class ZixunKeshiModel {

    @SerializedName("DepartmentID")
    private String departmentID;

    @SerializedName("Department")
    private String department;

    @SerializedName("Description")
    private String description;

    public String getDepartmentID() {
        return departmentID;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }
}
