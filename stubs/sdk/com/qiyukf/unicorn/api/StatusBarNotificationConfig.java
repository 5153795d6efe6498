// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
