/*
 * Deprecated callback that reports a channel change's id, status and message.
 */
package com.briravel.m2m.web.listeners;

@Deprecated
public interface IChangeChannelResult {
    void notifyChangeChannelResult(String channelId, String status, String message);
}
