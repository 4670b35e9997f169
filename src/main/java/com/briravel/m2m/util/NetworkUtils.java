package com.briravel.m2m.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network state and address helpers.
 */
public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Converts an IPv4 address stored the Android way (lowest byte first) to an InetAddress, e.g.
     * 0x0100A8C0 gives 192.168.0.1. Returns null if it cannot be built.
     */
    public static InetAddress intToInetAddress(int hostAddress) {
        byte[] bytes = {(byte) hostAddress, (byte) (hostAddress >> 8),
                (byte) (hostAddress >> 16), (byte) (hostAddress >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
