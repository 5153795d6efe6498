/*
 * Extends ResultModel with a single State string, kept as text rather than a number and read back
 * through getState.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import yuer.shopkv.com.shopkvyuer.bean.ResultModel;

public class ShoucangModel extends ResultModel {

    private static final long serialVersionUID = 857054579549729522L;

    @SerializedName("State")
    private String state;

    public String getState() {
        return state;
    }
}
