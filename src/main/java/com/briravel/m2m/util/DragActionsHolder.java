/*
 * Makes a channel's view draggable. hold tags the view with the current channel's id and wires a
 * long press to processLongClick, or hands that call to the swipe listener when one is given.
 * processLongClick posts a ShowShare event and starts a drag whose clip carries the tag as JSON,
 * e.g. {"id":"42"}. updateChannel reuses the stored view, so hold must run first.
 */
package com.briravel.m2m.util;

import android.content.ClipData;
import android.view.View;

import com.briravel.m2m.eventbus.Events;
import com.briravel.m2m.listener.OnSwipeTouchListener;
import com.briravel.m2m.web.IOChannel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DragActionsHolder {
    private View mView;
    private IOChannel mChannel;
    private MyDragShadowBuilder mShadowBuilder;

    /**
     * hold on data
     */
    public void hold(ChannelInfoHolder channelInfoHolder, OnSwipeTouchListener mOnSwipeTouchListener) {
        mView = channelInfoHolder.getDndView();
        mChannel = channelInfoHolder.getChannelNow();
        mView.setTag(String.format("%s", mChannel.getId()));
        if (mOnSwipeTouchListener != null) {
            // The lambda calls getDndView again when it fires, so it drags whatever view the
            // holder returns at that moment.
            mOnSwipeTouchListener.setConsumer(() -> processLongClick(channelInfoHolder.getDndView()));
        } else {
            mView.setOnLongClickListener(this::processLongClick);
        }
    }

    /**
     * update current hold on data
     */
    public void updateChannel(IOChannel channel) {
        mChannel = channel;
        mView.setTag(String.format("%s", mChannel.getId()));
    }

    private boolean processLongClick(View v) {
        EventBus.getDefault().post(new Events.ShowShare());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.PARAM_ID, v.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v.startDrag(ClipData.newPlainText("", jsonObject.toString()),
                new MyDragShadowBuilder(v), null, 0);
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }

    public interface ChannelInfoHolder {
        View getDndView();

        IOChannel getChannelNow();
    }
}
