/*
 * Wraps an IOChannel array; setChannels returns this so a parser can build and fill it in one
 * expression.
 */
package com.briravel.m2m.web;

public class IOChannelsResponse {
    IOChannel[] channels;

    public IOChannelsResponse setChannels(IOChannel[] channels) {
        this.channels = channels;
        return this;
    }

    public IOChannel[] getChannels() {
        return channels;
    }
}
