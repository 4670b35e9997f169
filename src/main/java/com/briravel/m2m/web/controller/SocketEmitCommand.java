package com.briravel.m2m.web.controller;

import org.json.JSONObject;

/**
 * One socket.io emit: the event name and its JSON payload, or null to emit the name alone.
 */
public class SocketEmitCommand {

    private final String mName;
    private final JSONObject mData;

    public SocketEmitCommand(String name) {
        this(name, null);
    }

    public SocketEmitCommand(String name, JSONObject data) {
        mName = name;
        mData = data;
    }

    public String getName() {
        return mName;
    }

    public JSONObject getData() {
        return mData;
    }
}
