/*
 * Holds where and how the proxy reaches its destination: scheme, host, port, whether TLS is used,
 * extra request headers and a callback. Builder fills in default ports and derives the TLS flag
 * from the scheme. Session reads host, port and the TLS flag to open the upstream socket, and
 * Connection reads host and extra headers while rewriting requests.
 */
package com.m2m.proxy;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class contain destination location and configuration
 */
public class DestinationDetails {
    private String scheme;
    private String host;
    private int port;
    private boolean useTls;
    private Map<String, String> additionHeaders;
    private DestinationCallback callback;


    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Returns an empty string, not null, when there are no headers or the key is absent.
     */
    public String getHeader(String key) {

        if (additionHeaders != null) {
            if (additionHeaders.containsKey(key)) {
                return additionHeaders.get(key);
            }
        }

        return "";
    }

    public void setHeader(String name, String value) {
        if (additionHeaders == null) {
            additionHeaders = new LinkedHashMap<>();
        }

        // Removing before putting moves an existing key to the end of the iteration order when the
        // map is a LinkedHashMap, and Connection appends headers in that order.
        if (additionHeaders.containsKey(name)) {
            additionHeaders.remove(name);
            additionHeaders.put(name, value);
        } else {
            additionHeaders.put(name, value);
        }
    }

    public Map<String, String> getAdditionHeaders() {
        return additionHeaders;
    }

    public DestinationCallback getCallback() {
        return callback;
    }

    public boolean isUseTls() {
        return useTls;
    }

    public void setUseTls(boolean useTls) {
        this.useTls = useTls;
    }

    public void setCallback(DestinationCallback callback) {
        this.callback = callback;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Stores the map by reference, so later changes to it, including Builder.setHeader calls made
     * after build, show up here.
     */
    public void setAdditionHeaders(Map<String, String> additionHeaders) {
        this.additionHeaders = additionHeaders;
    }



    public static class Builder {
        private String mScheme;
        private String mHost;
        /**
         * -1 marks an unset port; if setPort is never called, build keeps -1.
         */
        private int mPort = -1;
        private Map<String, String> mAdditionHeaders;
        private DestinationCallback mCallback;


        public Builder setHost(String host) {
            this.mHost = host;
            return this;
        }

        /**
         * Passing -1 picks the scheme's default port: 80 with no scheme or "http", and 443 for
         * "https". Any other scheme leaves the previous value, and any other port is used as
         * given.
         */
        public Builder setPort(int port) {
            if (port == -1 && this.mScheme == null) {
                this.mPort = 80;
            }

            else if (port == -1 && this.mScheme != null) {
                switch (mScheme) {
                    case "http" :
                        this.mPort = 80;
                        break;
                    case "https" :
                        this.mPort = 443;
                        break;
                }
            }

            else if (port > 0 && this.mScheme == null) {
                this.mPort = port;
            }
            else {
                this.mPort = port;
            }

            return this;
        }

        public Builder setScheme(String scheme) {
            this.mScheme = scheme;
            // Only port 80 is upgraded, so setPort(-1) followed by setScheme("https") still ends
            // at 443. An explicit setPort(80) made before setScheme("https") is also changed to
            // 443.
            if (scheme.equals("https")){
                if (this.mPort == 80){
                    this.mPort = 443;
                }
            }
            return this;
        }

        public Builder setHeader(String key, String value) {
            if (mAdditionHeaders == null) {
                mAdditionHeaders = new LinkedHashMap<>();
            }
            mAdditionHeaders.put(key, value);
            return this;
        }

        public Builder setDestinationCallback(DestinationCallback callback) {
            this.mCallback = callback;
            return this;
        }

        public DestinationDetails build() {
            DestinationDetails details = new DestinationDetails();
            details.setHost(mHost);
            details.setPort(mPort);
            details.setScheme(mScheme);
            details.setAdditionHeaders(mAdditionHeaders);
            details.setCallback(mCallback);
            // The scheme must be set before build, since it is dereferenced here; only "https"
            // turns TLS on.
            details.setUseTls(mScheme.equals("https"));
            return details;
        }

    }

    /**
     * Redeclares the header callback from ProxyCallback; implementers also receive onErrorStatus.
     */
    public interface DestinationCallback extends ProxyCallback {
        /**
         * When headers has reading from socket
         *
         * @param headers All headers string
         * @param details DestinationDetails
         */
        @Override
        void onHeadersReceived(String headers, DestinationDetails details);

    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append("://");
        sb.append(host);
        sb.append(":");
        sb.append(port);
        sb.append("\r\n");

        sb.append("Use TLS ? :" + String.valueOf(useTls) + "\r\n");

        if (additionHeaders != null) {
            for (String key : additionHeaders.keySet()) {
                sb.append(String.format(Locale.US, "Addition Header : [%s,%s]\r\n", key, additionHeaders.get(key)));
                // Each header entry is followed by an extra blank line.
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }
}
