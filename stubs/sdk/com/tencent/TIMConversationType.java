// Stand-in for the old Tencent IM SDK type com.tencent.TIMConversationType, written for this project.
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
