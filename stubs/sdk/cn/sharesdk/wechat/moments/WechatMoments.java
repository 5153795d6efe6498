// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.wechat.moments;

/** Names the platform for ShareSDK.getPlatform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
