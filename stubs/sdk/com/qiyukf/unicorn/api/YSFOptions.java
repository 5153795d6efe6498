// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
    public SavePowerConfig savePowerConfig;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
