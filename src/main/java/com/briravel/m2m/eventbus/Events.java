package com.briravel.m2m.eventbus;

import android.view.Surface;

import com.briravel.m2m.model.ChannelInfo;

/**
 * The events the app posts on the default EventBus; each nested class is one event type.
 */
public final class Events {

    private Events() {
    }

    /** Playback is buffering: show the progress indicator. */
    public static class ShowProgressEvent {
    }

    /** Playback is ready or a request ended: hide the progress indicator. */
    public static class HideProgressEvent {
    }

    /** Asks whether the viewer is still watching before the TV is turned off. */
    public static class ShowAreYouHereEvent {
    }

    /** Opens the share screen. */
    public static class ShowShare {
    }

    /** Opens the menu over the full-screen TV. */
    public static class OpenMenuEvent {
    }

    /** The OK key was pressed on the full-screen TV. */
    public static class OK {
    }

    /** A channel whose token has arrived is to be opened. */
    public static class OpenChannelEvent {
        private final ChannelInfo mChannel;

        public OpenChannelEvent(ChannelInfo channel) {
            mChannel = channel;
        }

        public ChannelInfo getChannel() {
            return mChannel;
        }
    }

    /** Asks the media player service to play a channel on a surface. */
    public static class PlayChannelEvent {
        private final Surface mSurface;
        private final ChannelInfo mChannel;

        public PlayChannelEvent(Surface surface, ChannelInfo channel) {
            mSurface = surface;
            mChannel = channel;
        }

        public Surface getSurface() {
            return mSurface;
        }

        public ChannelInfo getChannel() {
            return mChannel;
        }
    }
}
