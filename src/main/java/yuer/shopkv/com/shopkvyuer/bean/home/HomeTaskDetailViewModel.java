/*
 * Gson-filled detail of one task: introduction, number, time, state and content. Only taskState
 * has a setter, so it is the one field callers can change on the parsed object.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeTaskDetailViewModel {

    @SerializedName("Introduction")
    private String introduction;

    @SerializedName("Number")
    private String number;

    /**
     * Boxed Long, so it is null when the key is missing; unboxing it unchecked throws.
     */
    @SerializedName("TaskTime")
    private Long taskTime;

    /**
     * Primitive, so it defaults to 0 when absent.
     */
    @SerializedName("TaskState")
    private int taskState;

    @SerializedName("Content")
    private String content;

    public String getIntroduction() {
        return introduction;
    }

    public String getNumber() {
        return number;
    }

    public Long getTaskTime() {
        return taskTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getContent() {
        return content;
    }
}
