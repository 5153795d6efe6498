/*
 * Extends ResultModel with the Fileurl string from an upload response, which stays null when the
 * response omits that key.
 */
package yuer.shopkv.com.shopkvyuer.bean.wode;

import com.google.gson.annotations.SerializedName;

import yuer.shopkv.com.shopkvyuer.bean.ResultModel;

public class WodeFileUploadModel extends ResultModel {

    private static final long serialVersionUID = 404099684748926297L;

    @SerializedName("Fileurl")
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }
}
