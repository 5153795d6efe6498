// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.framework;

/** The cached sign-in of one platform: empty until a sign-in succeeds (never, here). */
public class PlatformDb {
    private String userId;

    public String getUserId() {
        return userId;
    }

    void clear() {
        userId = null;
    }
}
