package com.briravel.m2m.model;

/**
 * Contract for one guide entry: channel id and title, display text, duration, colour, icon, start
 * and end times, and a stub flag.
 */
public interface TVProgram {

    int getChannelId();
    String getChannelTitle();
    String getTimeToShow();
    String getTitle();
    String getDescription();
    void setDurationInSeconds(int durationInSeconds);
    long getDurationInSeconds(long progressInSec);
    long getDurationInMillis();
    int getColor();
    String getIcon();
    long getStartTime();
    long getEndTime();
    boolean isStub();
}
