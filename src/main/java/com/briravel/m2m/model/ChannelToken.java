/*
 * Parcelable token data attached to a channel: a token string, a single header string, a lifetime
 * in seconds and a map of header names to values. ChannelInfo reads the token and the header to
 * decide whether the token goes onto the stream URL. Both constructors create the map, so
 * getHeaders does not return null. writeToParcel and the private Parcel constructor share one
 * field order.
 */
package com.briravel.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ChannelToken implements Parcelable {

    private String mToken;
    private int mTokenLiveTimeInSecond;
    private String mHeader;
    private HashMap<String, String> mHeaders;

    /**
     * The map is created here so that setHeaders can add entries right away.
     */
    public ChannelToken() {
        mHeaders = new HashMap<>();
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public int getTokenLiveTimeInSecond() {
        return mTokenLiveTimeInSecond;
    }

    public void setTokenLiveTimeInSecond(int tokenLiveTimeInSecond) {
        mTokenLiveTimeInSecond = tokenLiveTimeInSecond;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    /**
     * Returns the live map, so changes made through it change this token.
     */
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Adds one entry. A repeated key replaces the earlier value instead of adding a second one.
     */
    public void setHeaders(String key, String value) {
        this.mHeaders.put(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the token, then the header, then the lifetime, then the map as a count followed by
     * key/value pairs.
     * The Parcel constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mToken);
        dest.writeString(this.mHeader);
        dest.writeInt(this.mTokenLiveTimeInSecond);
        // Write headers
        dest.writeInt(this.mHeaders.size());
        for (Map.Entry<String, String> entry : this.mHeaders.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    private ChannelToken(Parcel in) {
        this.mToken = in.readString();
        this.mHeader = in.readString();
        this.mTokenLiveTimeInSecond = in.readInt();
        // Read headers
        int mHeadersSize = in.readInt();
        this.mHeaders = new HashMap<>();
        for (int i = 0; i < mHeadersSize; i++) {
            this.mHeaders.put(in.readString(), in.readString());

        }
    }

    @Override
    public String toString() {
        return "token = " + mToken + "header = " + mHeader + "sizw = " + mHeaders.size();
    }

    /**
     * Used by ChannelInfo's readParcelable to rebuild the nested token.
     */
    public static final Creator<ChannelToken> CREATOR = new Creator<ChannelToken>() {
        @Override
        public ChannelToken createFromParcel(Parcel source) {
            return new ChannelToken(source);
        }

        @Override
        public ChannelToken[] newArray(int size) {
            return new ChannelToken[size];
        }
    };
}
