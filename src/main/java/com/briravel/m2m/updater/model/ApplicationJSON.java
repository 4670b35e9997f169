/*
 * Plain holder for one update entry, with its package name, version code and link all kept as
 * strings. writeToParcel and the Parcel constructor write and read the three fields in the same
 * order, and CREATOR lets Android rebuild the object from an intent extra.
 */
package com.briravel.m2m.updater.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One application entry of the update list: package name, available version code and download
 * link. Passed to UpdateDialogActivity as the "application" extra.
 */
public class ApplicationJSON implements Parcelable {

    private String mPackageName;
    /**
     * This is a String, not an int, so comparing it numerically with an installed version code
     * requires parsing it first.
     */
    private String mVersionCode;
    private String mLink;

    public ApplicationJSON() {
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String versionCode) {
        mVersionCode = versionCode;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only three strings and no file descriptors.
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPackageName);
        dest.writeString(mVersionCode);
        dest.writeString(mLink);
    }

    /**
     * Reads in the same order that writeToParcel writes. Since all three fields are strings,
     * swapping the order on one side would silently swap the values rather than fail.
     */
    protected ApplicationJSON(Parcel in) {
        mPackageName = in.readString();
        mVersionCode = in.readString();
        mLink = in.readString();
    }

    public static final Parcelable.Creator<ApplicationJSON> CREATOR = new Parcelable.Creator<ApplicationJSON>() {
        @Override
        public ApplicationJSON createFromParcel(Parcel source) {
            return new ApplicationJSON(source);
        }

        @Override
        public ApplicationJSON[] newArray(int size) {
            return new ApplicationJSON[size];
        }
    };
}
