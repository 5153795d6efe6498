/*
 * User bean: Gson fills the id, token, phone, password and prompt from capitalized JSON keys. The
 * JSONObject constructor rebuilds a user from a JSONObject plus a separate login flag. Only phone
 * and password have setters.
 */
package yuer.shopkv.com.shopkvyuer.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class User extends BaseSerial {

    private static final long serialVersionUID = 346869275815263370L;

    @SerializedName("UserID")
    private String userId;

    @SerializedName("Token")
    private String token;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Password")
    private String password;

    @SerializedName("Prompt")
    private int prompt;

    /**
     * Has no SerializedName, so Gson matches it by its field name. The JSONObject constructor
     * takes it from its argument instead of from the JSON.
     */
    private boolean isLogin;

    public User() {
    }

    /**
     * 由 SPUtils.getUserInfo 的 JSON 构造（Phone/Password/UserID/Token），isLogin 取 SPUtils.getIsLogin
     */
    public User(JSONObject info, boolean isLogin) {
        // prompt is not read here and stays 0 for users built this way.
        this.phone = ModelUtil.getStringValue(info, "Phone");
        this.password = ModelUtil.getStringValue(info, "Password");
        this.userId = ModelUtil.getStringValue(info, "UserID");
        this.token = ModelUtil.getStringValue(info, "Token");
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPrompt() {
        return prompt;
    }
}
