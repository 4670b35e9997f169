/*
 * Reports Wi-Fi as enabled on every call, without checking the device.
 */
package com.briravel.m2m.util;

public class WifiUtils {
	public static boolean isWifiEnabled() {
		return true;
	}
}
