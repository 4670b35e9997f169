/*
 * Turns JSON text into channel or video-token objects using a new Gson each call; channel text
 * must be a top-level JSON array.
 */
package com.briravel.m2m.web;

import com.google.gson.Gson;

public class GsonParser {

    public IOChannelsResponse parse(String responseString) { return new IOChannelsResponse().setChannels(new Gson().fromJson(responseString, IOChannel[].class)); }

    public IOVideoTokenSuccess asIOVideoTokenSuccess(String responseString) {
        return new Gson().fromJson(responseString, IOVideoTokenSuccess.class);
    }
}
