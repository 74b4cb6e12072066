/*
 * Finds a device MAC address by scanning the network interfaces for a given name. It tries eth0
 * first and falls back to wlan0. Every failure ends as an empty string.
 */
package cn.norrerix.ott.lib.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备 MAC 地址
 */
public class MacUtils {

    /**
     * 设备 MAC（请求头 mac），形如 "AA:BB:CC:DD:EE:FF"。先取有线网卡 eth0，再取无线网卡 wlan0；
     * 都没有时返回空串，因为请求头的值不能为 null。
     */
    public static String getMobileMAC(Context context) {
        String mac = getMacByInterface("eth0");
        if (mac.isEmpty()) {
            mac = getMacByInterface("wlan0");
        }
        return mac;
    }

    private static String getMacByInterface(String name) {
        try {
            // Any exception from the interface lookup, including a failed list conversion, is
            // caught below and ends as "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Names are compared case-insensitively.
                if (!name.equalsIgnoreCase(networkInterface.getName())) continue;
                byte[] bytes = networkInterface.getHardwareAddress();
                // Once the named interface is found but has no hardware address, the search stops
                // there.
                if (bytes == null || bytes.length == 0) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) sb.append(':');
                    // %02X formats a Byte as its unsigned value, so the bytes 0x0A and -1 become
                    // "0A:FF", with a colon before every byte but the first.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
