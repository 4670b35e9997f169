/*
 * Builds Android WifiConfiguration entries from an SSID, a password and a security type, then
 * installs them through WifiManager. configure() switches Wi-Fi on if needed and stores the manual
 * flag. It then chooses the open, WEP or WPA builder. Each builder starts from changeNetworkCommon
 * and ends in updateNetwork. updateNetwork replaces any saved entry with the same quoted SSID and
 * enables the new one. Hex keys of the expected lengths are passed through raw, while other SSIDs
 * and keys are wrapped in double quotes. Helper methods also map a saved configuration or a scan
 * result to a NetworkType name.
 */
package com.briravel.m2m.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.briravel.m2m.enums.NetworkType;

import java.util.List;
import java.util.regex.Pattern;

public final class WifiConfigManager {

    private static final String TAG = "kuziaWifi";

    /**
     * Static state shared across calls. configure() sets it, and updateNetwork and every
     * changeNetwork method read it. A direct updateNetwork call therefore uses the value from the
     * last configure, or false if configure has never run.
     */
    private static boolean mIsManuall;

    private WifiConfigManager() {
    }

    public static boolean configure(WifiManager wifiManager, String ssid, String password,
                                    String networkTypeString, boolean isManuall) {
        Log.d(TAG, "configure isManuall : " + isManuall);
        Log.d(TAG, "SSID : " + ssid + ", networkTypeString : " + networkTypeString);
        mIsManuall = isManuall;

        if (!wifiManager.isWifiEnabled()) {
            Log.i(TAG, "Enabling wi-fi...");
            if (wifiManager.setWifiEnabled(true)) {
                Log.i(TAG, "Wi-fi enabled");
            } else {
                Log.w(TAG, "Wi-fi could not be enabled!");
                return false;
            }
            // This happens very quickly, but need to wait for it to enable. A little busy wait?
            int count = 0;
            // Polls up to ten times with a one-second sleep between polls, about ten seconds in
            // all, then gives up and returns false. An interrupt only shortens the current sleep
            // and does not stop the loop.
            while (!wifiManager.isWifiEnabled()) {
                if (count >= 10) {
                    Log.i(TAG, "Took too long to enable wi-fi, quitting");
                    return false;
                }
                Log.i(TAG, "Still waiting for wi-fi to enable...");
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ie) {
                    // continue
                }
                count++;
            }
        }

        NetworkType networkType;
        networkType = NetworkType.forIntentValue(networkTypeString);

        // Open networks are handled before the password check, so they need no password.
        if (networkType == NetworkType.NO_PASSWORD) {
            return changeNetworkUnEncrypted(wifiManager, ssid);
        }

        // Every other type requires a non-empty password, even a type that then falls through to
        // return false.
        if (password == null || password.length() == 0) {
            throw new IllegalArgumentException();
        }

        if (networkType == NetworkType.WEP) {
            return changeNetworkWEP(wifiManager, ssid, password);
        }

        if (networkType == NetworkType.WPA) {
            return changeNetworkWPA(wifiManager, ssid, password);
        }

        // A type that is neither NO_PASSWORD, WEP nor WPA is not configured at all.
        return false;
    }

    public static boolean updateNetwork(WifiManager wifiManager, WifiConfiguration config) {
        // Matching is an exact string comparison, so config.SSID must already carry the same
        // quoting the saved entries use. changeNetworkCommon applies that quoting.
        Integer foundNetworkID = findNetworkInExistingConfig(wifiManager, config.SSID);
        if (!mIsManuall) {
            // In automatic mode the current connection is dropped before the old entry is removed.
            wifiManager.disconnect();
        }
        if (foundNetworkID != null) {
            Log.i(TAG, "Removing old configuration for network " + config.SSID);
            wifiManager.removeNetwork(foundNetworkID);
        }
        // addNetwork returns a negative id on failure, which leads to the else branch and a false
        // result.
        int newNetworkID = wifiManager.addNetwork(config);
        if (newNetworkID >= 0 && !mIsManuall) {
            // success, so try to make it the contended config
            if (wifiManager.enableNetwork(newNetworkID, true)) {
                Log.i(TAG, "Associating to network " + config.SSID);
            } else {
                Log.w(TAG, "Failed to enable network " + config.SSID);
            }
        } else if (newNetworkID >= 0 && mIsManuall) {
            if (wifiManager.enableNetwork(newNetworkID, false)) {
                Log.i(TAG, "Associating to network " + config.SSID);
            } else {
                Log.w(TAG, "Failed to enable network " + config.SSID);
            }
        } else {
            // was not able to add the network to the supplicant.
            Log.w(TAG, "Unable to add network " + config.SSID);
            return false;
        }
        // After a successful add, the result is whether reconnect succeeds, even if enableNetwork
        // failed.
        return wifiManager.reconnect();
    }

    public static String getSecurity(WifiConfiguration config) {
        // Key management is checked first, so a PSK or EAP entry reports WPA even when a WEP key
        // slot is filled. An entry with neither reports WEP only if key slot 0 is non-null.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return NetworkType.WPA.name();
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return NetworkType.WPA.name();
        }
        return (config.wepKeys[0] != null) ? NetworkType.WEP.name() : NetworkType.NO_PASSWORD.name();
    }


    public static String getSecurity(ScanResult result) {
        // WEP is tested first. A capabilities string such as "[WPA2-PSK-CCMP][ESS]" contains "PSK"
        // and yields WPA, while one containing none of the three markers yields NO_PASSWORD.
        if (result.capabilities.contains("WEP")) {
            return NetworkType.WEP.name();
        } else if (result.capabilities.contains("PSK")) {
            return NetworkType.WPA.name();
        } else if (result.capabilities.contains("EAP")) {
            return NetworkType.WPA.name();
        }
        return NetworkType.NO_PASSWORD.name();
    }


    /**
     * Starts from empty bit sets so only the flags set by the caller apply. The SSID stays raw
     * only when it is exactly 32 hex digits. For example "Home" becomes "\"Home\"", and "1234" is
     * hex but has the wrong length, so it is quoted too.
     */
    private static WifiConfiguration changeNetworkCommon(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = quoteNonHex(ssid, 32);
        return config;
    }

    private static boolean changeNetworkWEP(WifiManager wifiManager, String SSID, String password) {

        WifiConfiguration config = changeNetworkCommon(SSID);
        // A key of 10, 26 or 58 hex digits is stored raw, and anything else is quoted as an ASCII
        // key. wepTxKeyIndex 0 points at this same slot.
        config.wepKeys[0] = quoteNonHex(password, 10, 26, 58);
        config.wepTxKeyIndex = 0;
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        // In manual mode the entry is marked hidden so the network can be found without a
        // broadcast SSID; all three builders do this.
        if (mIsManuall) {
            config.hiddenSSID = true;
        }
        return updateNetwork(wifiManager, config);
    }

    private static boolean changeNetworkWPA(WifiManager wifiManager, String SSID, String password) {

        WifiConfiguration config = changeNetworkCommon(SSID);
        // Exactly 64 hex digits are passed as a raw key, and any other password is quoted as a
        // passphrase.
        config.preSharedKey = quoteNonHex(password, 64);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA); // For WPA
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN); // For WPA2
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        if (mIsManuall) {
            config.hiddenSSID = true;
        }
        return updateNetwork(wifiManager, config);
    }

    private static boolean changeNetworkUnEncrypted(WifiManager wifiManager, String SSID) {
        WifiConfiguration config = changeNetworkCommon(SSID);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        if (mIsManuall) {
            config.hiddenSSID = true;
        }
        return updateNetwork(wifiManager, config);
    }

    /**
     * Returns the networkId of the first saved entry whose SSID matches. The result is null when
     * nothing matches or when getConfiguredNetworks returns null.
     */
    public static Integer findNetworkInExistingConfig(WifiManager wifiManager, String ssid) {
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID != null && existingConfig.SSID.equals(ssid)) {
                    return existingConfig.networkId;
                }
            }
        }
        return null;
    }

    /**
     * Leaves the value unquoted only when it is hex of one of the given lengths; otherwise the
     * value is quoted.
     */
    private static String quoteNonHex(String value, int... allowedLengths) {
        if (isHexOfLength(value, allowedLengths)) {
            return value;
        }
        return convertToQuotedString(value);
    }

    /**
     * Requires at least one hex digit, so an empty string never counts as hex.
     */
    private static final Pattern HEX_DIGITS = Pattern.compile("[0-9A-Fa-f]+");

    private static String convertToQuotedString(String string) {
        Log.d(TAG, "convertToQuotedString");
        // A null or empty input gives null, so an empty SSID or password becomes a null field.
        if (string == null || string.length() == 0) {
            return null;
        }
        // Add quotes unless already quoted:
        if (string.charAt(0) == '"' && string.charAt(string.length() - 1) == '"') {
            return string;
        }
        return '\"' + string + '\"';
    }

    public static boolean isHexOfLength(CharSequence value, int... allowedLengths) {
        if (value == null || !HEX_DIGITS.matcher(value).matches()) {
            return false;
        }
        // With no lengths given, hex of any length is accepted.
        if (allowedLengths.length == 0) {
            return true;
        }
        for (int length : allowedLengths) {
            // For example, "abcdef0123" has 10 digits and passes with lengths 10, 26 and 58, while
            // a 12-digit value fails.
            if (value.length() == length) {
                return true;
            }
        }
        return false;
    }

}
