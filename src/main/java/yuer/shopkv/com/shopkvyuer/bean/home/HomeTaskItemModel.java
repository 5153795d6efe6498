/*
 * Maps one task entry from JSON by its annotated keys: an ID, an introduction, a number, a time
 * and a state.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeTaskItemModel {

    @SerializedName("TaskID")
    private String taskID;

    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("Number")
    private String number;

    @SerializedName("TaskTime")
    private Long taskTime;

    @SerializedName("TaskState")
    private int taskState;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }


    public Long getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(Long taskTime) {
        this.taskTime = taskTime;
    }
}
