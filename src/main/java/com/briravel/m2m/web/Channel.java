package com.briravel.m2m.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "channel" object nested in a channel of the server's lists: id, stream href and name.
 * Stored by Room through Converters as "id;href;name".
 */
public class Channel implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("href")
    private String mHref;

    @SerializedName("name")
    private String mName;

    public Channel() {
    }

    public Channel(int id, String href, String name) {
        mId = id;
        mHref = href;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getHref() {
        return mHref;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mHref);
        dest.writeString(mName);
    }

    protected Channel(Parcel in) {
        mId = in.readInt();
        mHref = in.readString();
        mName = in.readString();
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
