package com.m2m.proxy;

import java.util.HashMap;

/**
 * Reads the header block the proxy hands to {@link ProxyCallback#onHeadersReceived}.
 */
public class Helper {

    /**
     * Splits a raw response header block into a name to value map. The status line and the blank
     * closing line have no colon and are skipped; a repeated header keeps its last value.
     */
    public static HashMap<String, String> getHeaders(String headers) {
        HashMap<String, String> result = new HashMap<>();
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                result.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        return result;
    }
}
