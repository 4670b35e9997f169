/*
 * Callback that receives a ChannelInfo when a channel change is reported.
 */
package com.briravel.m2m.listener;

import com.briravel.m2m.model.ChannelInfo;

public interface OnChannelChanged {
    void onChannelChanged(ChannelInfo channelInfo);
}
