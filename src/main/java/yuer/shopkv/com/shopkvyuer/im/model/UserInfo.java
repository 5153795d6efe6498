/*
 * Process-wide holder for the logged-in IM user's id; the id stays null until setId is called.
 */
package yuer.shopkv.com.shopkvyuer.im.model;

/**
 * 当前登录 IM 的用户
 */
public class UserInfo {

    private static final UserInfo instance = new UserInfo();

    private String id;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
