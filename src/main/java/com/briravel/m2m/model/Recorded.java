/*
 * Mutable bean for one recorded programme. Name, time, date and description are free text, and
 * there are two int values for a preview and a channel image. Fields start as null or zero and
 * change only through the setters. Nothing here parses or validates the time and date strings.
 */
package com.briravel.m2m.model;

public class Recorded {

    private String mProgramName;
    private String mProgramTime;
    private String mProgramDate;
    private String mProgramDescription;
    /**
     * Stored as ints rather than URLs, unlike the string logo in ChannelInfo. Zero means not set.
     */
    private int mPreview;
    private int mChannelImage;

    public String getProgramName() {
        return mProgramName;
    }

    public void setProgramName(String programName) {
        mProgramName = programName;
    }

    public String getProgramTime() {
        return mProgramTime;
    }

    public void setProgramTime(String programTime) {
        mProgramTime = programTime;
    }

    public String getProgramDate() {
        return mProgramDate;
    }

    public void setProgramDate(String programDate) {
        mProgramDate = programDate;
    }

    public String getProgramDescription() {
        return mProgramDescription;
    }

    public void setProgramDescription(String programDescription) {
        mProgramDescription = programDescription;
    }

    public int getPreview() {
        return mPreview;
    }

    public void setPreview(int preview) {
        mPreview = preview;
    }

    public int getChannelImage() {
        return mChannelImage;
    }

    public void setChannelImage(int channelImage) {
        mChannelImage = channelImage;
    }
}
