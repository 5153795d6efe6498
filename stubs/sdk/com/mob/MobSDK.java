// Stand-in for MobSDK (the Mob base of ShareSDK), written for this project.
package com.mob;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

public class MobSDK {
    public static void init(Context context) {
        ShareSDK.initSDK(context);
    }
}
