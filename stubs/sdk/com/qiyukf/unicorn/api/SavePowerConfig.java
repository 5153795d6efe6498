// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
    public boolean customPush;
    public String deviceIdentifier;
}
