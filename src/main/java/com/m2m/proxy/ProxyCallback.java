package com.m2m.proxy;

/**
 * These methods run on Connection threads, not on the thread that set the callback.
 */
public interface ProxyCallback {
    /**
     * When the destination responds with an error status (403 or 404)
     *
     * @param status HTTP status code
     */
    void onErrorStatus(int status);

    /**
     * When headers has reading from socket
     *
     * @param headers All headers string
     * @param details DestinationDetails
     */
    void onHeadersReceived(String headers, DestinationDetails details);
}
