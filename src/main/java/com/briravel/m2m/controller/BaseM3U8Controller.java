package com.briravel.m2m.controller;

import com.iheartradio.m3u8.data.StreamInfo;

/**
 * Base of the HLS variant choosers: a subclass decides which stream of a master playlist to play.
 */
public abstract class BaseM3U8Controller {

    /**
     * True if the variant stream described by info is to be chosen.
     */
    protected abstract boolean isSelect(StreamInfo info);
}
