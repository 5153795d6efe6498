/*
 * Gson-filled list entry holding a task ID and its introduction text; both are read-only strings
 * that stay null when absent.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeBizuoItemModel {

    @SerializedName("TaskID")
    private String taskID;

    @SerializedName("Introduction")
    private String introduction;

    public String getTaskID() {
        return taskID;
    }

    public String getIntroduction() {
        return introduction;
    }
}
