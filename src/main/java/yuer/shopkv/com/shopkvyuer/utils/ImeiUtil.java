/*
 * Reads identifiers for the device and the app. getImei tries the telephony device id first and
 * falls back to a network hardware address with colons removed. getMetaValue reads a string from
 * this package's manifest meta-data, and getVersionName reads its version name. Failures are
 * caught and give empty or null results instead of exceptions.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;

public class ImeiUtil {

    /**
     * 获取设备唯一标识，取不到imei时使用MAC地址
     *
     * @return 唯一标识
     */
    public static String getImei(final Context context) {
        String deviceId = "";
        try {  //获取应用手机imei号
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);  //电话管控
            if (telMgr != null) {
                // getDeviceId needs the phone-state permission; a SecurityException is caught
                // below and leaves deviceId empty.
                deviceId = telMgr.getDeviceId();
            } else {
                deviceId = null;
            }
        } catch (SecurityException e) {
            // ignore
        } catch (Exception e) {
            // ignore
        }

        // The fallback runs for a null or empty id or for the fixed value compared here.
        if (TextUtils.isEmpty(deviceId) || "000000000000000".equals(deviceId)) { //当取不到机器号时
            // From API 23 on, WifiInfo reports a constant MAC, so the address is read from the
            // eth1 interface, else from wlan0.
            if (Build.VERSION.SDK_INT >= 23) {  //android版本
                try {
                    NetworkInterface nif = NetworkInterface.getByName("eth1");
                    if (nif == null) {
                        nif = NetworkInterface.getByName("wlan0");
                    }
                    if (nif == null) {
                        // No interface or no hardware address returns an empty string at once,
                        // skipping the colon removal.
                        return "";
                    }
                    StringBuffer macSB = new StringBuffer();
                    byte[] hardwareAddress = nif.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }

                    int length = hardwareAddress.length;
                    for (int i = 0; i < length; i++) {
                        Byte b = Byte.valueOf(hardwareAddress[i]);
                        // %02X on a Byte prints negatives as unsigned, so byte -85 becomes AB;
                        // each byte gets a trailing colon, as in 0A:1B:, and the last colon is cut
                        // below.
                        macSB.append(String.format("%02X:", b));
                    }
                    if (macSB.length() > 0) {
                        macSB.deleteCharAt(macSB.length() - 1);
                    }
                    deviceId = macSB.toString();
                } catch (SocketException e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiMgr.getConnectionInfo();
                // Below API 23 the MAC comes from the current Wi-Fi connection info.
                deviceId = info.getMacAddress();
            }
            if (!TextUtils.isEmpty(deviceId)) {
                // Removes colons, so 0A:1B becomes 0A1B; a telephony id is returned unchanged.
                deviceId = deviceId.replaceAll(":", "");
            }
        }
        return deviceId;
    }

    /**
     * 获取meta-data中的值。
     *
     * @param context context
     * @param name    key
     * @return value
     */
    public static String getMetaValue(Context context, String name) {
        String ret = null;
        // A null context or name returns null without any lookup; a missing bundle or key also
        // gives null.
        if (context != null && name != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = (appInfo != null) ? appInfo.metaData : null;
                if (bundle != null) {
                    // Bundle.getString yields null if the entry is not a string.
                    ret = bundle.getString(name);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
        }
        return ret;
    }

    /**
     * 获取VersionName。
     *
     * @param context context
     * @return versionName
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Flags 0 requests only basic package info; versionName stays empty if the lookup
            // fails.
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return versionName;
    }
}
