/*
 * Is filled field by field through setters and has no getters. The Parcel is its only way out, and
 * the Parcel read order mirrors the write order.
 */
package com.briravel.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another activated device of the same user, as the server lists it; sent as a Parcelable list in
 * the "active_devices" broadcast.
 */
public class Device implements Parcelable {

    private String mUUID;
    private String mTitle;
    private String mSocketId;
    private String mUserId;
    private String mType;

    public Device() {
    }

    public void setUUID(String uuid) {
        mUUID = uuid;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSocketId(String socketId) {
        mSocketId = socketId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are set.
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUUID);
        dest.writeString(mTitle);
        dest.writeString(mSocketId);
        dest.writeString(mUserId);
        dest.writeString(mType);
    }

    /**
     * Reads in exactly the order writeToParcel writes: UUID, title, socket id, user id, type. All
     * five are strings, so swapping any two would mix fields without an error.
     */
    protected Device(Parcel in) {
        mUUID = in.readString();
        mTitle = in.readString();
        mSocketId = in.readString();
        mUserId = in.readString();
        mType = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR. Android uses it to rebuild
     * Device objects, including each element of a parcelled list.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
