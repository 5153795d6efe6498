// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.wechat.friends;

/** Names the platform for ShareSDK.getPlatform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
