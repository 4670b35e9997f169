/*
 * Deprecated bean for a recommendation entry. It holds a preview URL, title, description, a
 * watched note and two int ids, each with a plain getter and setter and no checks.
 */
package com.briravel.m2m.model;

@Deprecated
public class Recommend {

    private String mUrlPreview;
    private String mTitle;
    private String mDescription;
    private String mYouWatched;
    /**
     * Both ids default to zero until set, and this class never resolves or validates them.
     */
    private int mPreviewId;
    private int mChannelLogoId;

    public String getUrlPreview() {
        return mUrlPreview;
    }

    public void setUrlPreview(String urlPreview) {
        mUrlPreview = urlPreview;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getYouWatched() {
        return mYouWatched;
    }

    public void setYouWatched(String youWatched) {
        mYouWatched = youWatched;
    }

    public void setPreviewId(int previewId) {
        mPreviewId = previewId;
    }

    public int getPreviewId() {
        return mPreviewId;
    }

    public int getChannelLogoId() {
        return mChannelLogoId;
    }

    public void setChannelLogoId(int channelLogoId) {
        mChannelLogoId = channelLogoId;
    }
}
