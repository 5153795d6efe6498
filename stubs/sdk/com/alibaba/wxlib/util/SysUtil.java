// Stand-in for the Alibaba wxlib utilities (part of the OpenIM SDK), written for this project.
package com.alibaba.wxlib.util;

import java.io.FileInputStream;
import java.io.IOException;

public class SysUtil {
    /** True unless this process is a ":name" side process of the app. */
    public static boolean isMainProcess() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int n = in.read(buf);
            for (int i = 0; i < n && buf[i] != 0; i++) {
                if (buf[i] == ':') {
                    return false;
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }
}
