/*
 * Reads one TaskState integer on top of ResultModel; a missing key leaves it at the int default of
 * zero.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import yuer.shopkv.com.shopkvyuer.bean.ResultModel;

public class HomeDoTaskModel extends ResultModel {

    @SerializedName("TaskState")
    private int taskState;

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }
}
