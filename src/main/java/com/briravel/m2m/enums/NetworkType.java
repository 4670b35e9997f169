package com.briravel.m2m.enums;

/**
 * Wi-Fi security types. Screens and WifiConfigManager pass them around by name().
 */
public enum NetworkType {
    NO_PASSWORD,
    WEP,
    WPA;

    /**
     * The type with the given name(); a null or empty value means an open network.
     */
    public static NetworkType forIntentValue(String value) {
        if (value == null || value.isEmpty()) {
            return NO_PASSWORD;
        }
        return valueOf(value);
    }
}
