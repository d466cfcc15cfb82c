package com.fentenix.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fentenix.DeviceInfo;

public class WifiUtils {

    /**
     * IPv4 address of the connected Wi-Fi network
     *
     * @return dotted address, or null without a Wi-Fi connection
     */
    public static String getWifiIpAddress() {
        WifiManager wm = (WifiManager) DeviceInfo.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        WifiInfo info = wm.getConnectionInfo();
        // Missing connection info counts as address 0, which means not connected.
        int ip = (info == null) ? 0 : info.getIpAddress();
        if (ip == 0) {
            return null;
        }
        // WifiInfo keeps the address with its first byte lowest
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }
}
