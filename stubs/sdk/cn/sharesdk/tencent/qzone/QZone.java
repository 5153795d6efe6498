// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.tencent.qzone;

/** Names the platform for ShareSDK.getPlatform. */
public class QZone {
    public static final String NAME = "QZone";
}
