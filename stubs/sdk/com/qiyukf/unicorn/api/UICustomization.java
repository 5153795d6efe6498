// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int textMsgColorLeft;
    public int textMsgColorRight;
    public int msgItemBackgroundLeft;
    public int msgItemBackgroundRight;
    public int audioMsgAnimationLeft;
    public int audioMsgAnimationRight;
    public int msgBackgroundColor;
    public int titleBackgroundColor;
    public int topTipBarTextColor;
    public String leftAvatar;
    public String rightAvatar;
    public float textMsgSize;
    public float topTipBarTextSize;
    public boolean hideEmoji;
}
