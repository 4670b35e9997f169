package com.briravel.m2m.model;

import android.graphics.Color;

import com.briravel.m2m.util.TimeUtils;

/**
 * A guide entry built from stored values. With only a time span and a channel it is a stub that
 * fills a gap in the guide (no title, drawn invisible); with title and description it is a real
 * programme read from the database.
 */
public class DummyTVProgram implements TVProgram {

    private final String mTitle;
    private final String mDescription;
    private final long mStart;
    private long mEnd;
    private final int mChannelId;
    private final String mIcon;
    private final String mChannelTitle;
    private final boolean mIsStub;

    /**
     * A stub covering start..end (milliseconds) of the given channel.
     */
    public DummyTVProgram(long start, long end, int channelId) {
        this(null, null, start, end, channelId, null, null, true);
    }

    public DummyTVProgram(String title, String description, long start, long end, int channelId,
                          String icon, String channelTitle) {
        this(title, description, start, end, channelId, icon, channelTitle, false);
    }

    private DummyTVProgram(String title, String description, long start, long end, int channelId,
                           String icon, String channelTitle, boolean isStub) {
        mTitle = title;
        mDescription = description;
        mStart = start;
        mEnd = end;
        mChannelId = channelId;
        mIcon = icon;
        mChannelTitle = channelTitle;
        mIsStub = isStub;
    }

    @Override
    public int getChannelId() {
        return mChannelId;
    }

    @Override
    public String getChannelTitle() {
        return mChannelTitle;
    }

    @Override
    public String getTimeToShow() {
        return TimeUtils.getStartEndTime(this);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public void setDurationInSeconds(int durationInSeconds) {
        mEnd = mStart + durationInSeconds * 1000L;
    }

    /**
     * The whole span in seconds, like the guide's other programmes, so the cells of all rows line
     * up on the same time scale.
     */
    @Override
    public long getDurationInSeconds(long progressInSec) {
        return getDurationInMillis() / 1000;
    }

    @Override
    public long getDurationInMillis() {
        return mEnd - mStart;
    }

    @Override
    public int getColor() {
        return mIsStub ? Color.TRANSPARENT : Color.BLUE;
    }

    @Override
    public String getIcon() {
        return mIcon;
    }

    @Override
    public long getStartTime() {
        return mStart;
    }

    @Override
    public long getEndTime() {
        return mEnd;
    }

    @Override
    public boolean isStub() {
        return mIsStub;
    }
}
