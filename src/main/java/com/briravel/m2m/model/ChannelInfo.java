/*
 * Parcelable record of one channel: its id, title, stream URL, description, logo name, now and
 * next programme text with their times, a format string and a ChannelToken. getUrl builds the
 * playable address from the stored URL and the token. setLogo(ImageView) loads the logo through
 * the app's image loader, using a base path picked by M2MApp.sIsDevServer. Equality and hashing
 * use the id alone. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, with the token last.
 */
package com.briravel.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.web.ProvideChannelable;

import java.util.Locale;

public class ChannelInfo implements Parcelable, ProvideChannelable {

    private static final String TAG = ChannelInfo.class.getSimpleName();

    private int mId;
    private String mTitle;
    private String mUrl;
    private String mDescription;
    private String mNext;
    private String mLogo;
    private ChannelToken mChannelToken;
    private String mImagePreview;
    private String mFormats;
    private String mNow;
    private long mNowStart;
    private long mNowStop;
    private long mNextStart;

    /**
     * Each constant carries a one-character code, and isStream looks for that code inside the
     * formats string.
     */
    public enum StreamType {
        UNKNOWN("0"),ULTRA_HD("1"),HEVC("2"), VR("3"), CARD_BOARD("4");
        private final String mValue;
        StreamType(String value) {
            mValue = value;
        }
    }

    /**
     * Every public constructor starts with a new empty ChannelToken, so getUrl returns the bare
     * URL until a token is set.
     */
    public ChannelInfo(String url) {
        mUrl = url;
        mChannelToken = new ChannelToken();
    }

    public ChannelInfo(String title, String url, String description, String logo) {
        mTitle = title;
        mUrl = url;
        mDescription = description;
        mLogo = logo;
        mChannelToken = new ChannelToken();
    }

    public ChannelInfo(int id, String title, String url, String description, String logo) {
        mId = id;
        mTitle = title;
        mUrl = url;
        mDescription = description;
        mLogo = logo;
        mChannelToken = new ChannelToken();
    }

    public ChannelToken getChannelToken() {
        return mChannelToken;
    }

    public void setChannelToken(ChannelToken channelToken) {
        mChannelToken = channelToken;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        if (mChannelToken != null
            && !TextUtils.isEmpty(mChannelToken.getToken())
            && TextUtils.isEmpty(mChannelToken.getHeader())) {
            return mUrl + "?" + mChannelToken.getToken();
        }
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Returns an empty string in place of null, so callers can show or concatenate the result
     * without a null check.
     */
    public String getNext() {
        return mNext == null ? "" : mNext;
    }

    public void setNext(String next) {
        mNext = next;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    /**
     * Appends the stored logo string unchanged to a dev or production base path, chosen by the
     * global server flag. It then hands the full address, with the view as its target, to the
     * app's image loader.
     */
    public void setLogo(ImageView channelLogo) {
        M2MApp.getImageLoader().displayImage((M2MApp.sIsDevServer
                ? "https://api.dev.tvservice.example/assets/images/channels/"
                : "https://api.tvservice.example/assets/images/channels/") + mLogo, channelLogo);
    }

    /**
     * Two channels with the same id are equal even if their titles or URLs differ. hashCode
     * returns that same id, so this stays consistent with equals for use in hash sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChannelInfo) {
            return ((ChannelInfo) obj).getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public void setNow(String now) {
        mNow = now;
    }

    public void setImagePreview(String imagePreview) {
        mImagePreview = imagePreview;
    }

    public void setNowStart(long nowStart) {
        mNowStart = nowStart;
    }

    public void setNowStop(long nowStop) {
        mNowStop = nowStop;
    }

    public String getNow() {
        return mNow;
    }

    public String getImagePreview() {
        return mImagePreview;
    }

    public long getNowStart() {
        return mNowStart;
    }

    public long getNowStop() {
        return mNowStop;
    }

    public void setNextStart(long nextStart) {
        mNextStart = nextStart;
    }

    public long getNextStart() {
        return mNextStart;
    }

    @SuppressWarnings("unused")
    public String getFormats() {
        return mFormats;
    }

    public void setFormats(String formats) {
        mFormats = formats;
    }

    /**
     * Uses a substring test. With formats "1,2", isStream(HEVC) finds "2" and returns true. Any
     * occurrence of the code character counts, whatever separators the string uses. A null format
     * string gives false.
     */
    public boolean isStream(StreamType streamType) {
        if (mFormats == null) {
            Log.d(TAG, "mFormats is null. We no nothing about stream from our server side");
            return false;
        }
        return mFormats.contains(streamType.mValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them. Adding, removing or
        // reordering a field here without the same change there shifts every later value.
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mUrl);
        dest.writeString(this.mDescription);
        dest.writeString(this.mNext);
        dest.writeString(this.mLogo);
        dest.writeString(this.mImagePreview);
        dest.writeString(this.mFormats);
        dest.writeString(this.mNow);
        dest.writeLong(this.mNowStart);
        dest.writeLong(this.mNowStop);
        dest.writeLong(this.mNextStart);
        dest.writeParcelable(this.mChannelToken, flags);
    }

    @Override
    public String toString() {
        // Locale.US keeps the %d id in ASCII digits whatever the device locale is.
        return String.format(Locale.US, "[id = %d]\n[title = %s]\n[url = %s]\n[channelToken = %s]",
                mId, mTitle, mUrl, mChannelToken.toString());
    }

    protected ChannelInfo(Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mUrl = in.readString();
        this.mDescription = in.readString();
        this.mNext = in.readString();
        this.mLogo = in.readString();
        this.mImagePreview = in.readString();
        this.mFormats = in.readString();
        this.mNow = in.readString();
        this.mNowStart = in.readLong();
        this.mNowStop = in.readLong();
        this.mNextStart = in.readLong();
        // The ChannelToken class loader lets readParcelable find ChannelToken.CREATOR to rebuild
        // the nested token.
        this.mChannelToken = in.readParcelable(ChannelToken.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a ChannelInfo, for example from an Intent extra, through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChannelInfo> CREATOR = new Parcelable.Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel source) {
            return new ChannelInfo(source);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
