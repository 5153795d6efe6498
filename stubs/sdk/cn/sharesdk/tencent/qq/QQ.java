// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.tencent.qq;

/** Names the platform for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
