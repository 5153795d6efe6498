// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.utility;

/** The emoji cache handed to notification tips; this stand-in has no emoji. */
public class IMSmilyCache {
}
