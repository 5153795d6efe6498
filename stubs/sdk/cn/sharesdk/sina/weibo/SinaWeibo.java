// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.sina.weibo;

/** Names the platform for ShareSDK.getPlatform. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
