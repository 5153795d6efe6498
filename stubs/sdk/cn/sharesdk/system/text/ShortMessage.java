// Stand-in for the ShareSDK (Mob) social share SDK, written for this project: no share client exists on this machine.
package cn.sharesdk.system.text;

/** Names the platform for ShareSDK.getPlatform. */
public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
