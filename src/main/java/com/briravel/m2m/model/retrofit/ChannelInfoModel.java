/*
 * Holds one channel's catalogue data. Gson fills the fields from the JSON keys named in each
 * @SerializedName. The getters and setters expose each field unchanged. The class also implements
 * Parcelable by hand: writeToParcel and the protected Parcel constructor write and read the same
 * 17 values in one fixed order. It is additionally annotated for Parceler and wrapped by
 * ChannelInfoModel$$Parcelable.
 */
package com.briravel.m2m.model.retrofit;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler. The public no-argument constructor below gives Gson and Parceler a
 * way to create an empty instance.
 */
@org.parceler.Parcel
public class ChannelInfoModel implements android.os.Parcelable {

    public ChannelInfoModel() {
    }

    /**
     * Gson matches this key exactly. If the key is absent, mId keeps its default of 0.
     */
    @SerializedName("channelid")
    int mId;
    @SerializedName("title")
    String mTitle;
    @SerializedName("name")
    String mName;
    @SerializedName("href")
    String mHref;
    /**
     * Parsed as a double. A missing price is 0.0, which the model cannot tell apart from a free
     * channel.
     */
    @SerializedName("price")
    double mPrice;
    @SerializedName("currency_symbol_native")
    String mNativeSymbol;
    @SerializedName("image")
    String mImage;
    @SerializedName("image_large")
    String mImageLarge;
    @SerializedName("description")
    String mDescription;
    @SerializedName("status")
    String mStatus;
    @SerializedName("type")
    String mType;
    @SerializedName("broadcastingtype")
    String mBroadcastType;
    @SerializedName("broadcastingfrom")
    String mBradcastingForm;
    @SerializedName("broadcastingto")
    String mBroadcastingTo;
    /**
     * The keys for this field and the two after it are camelCase, unlike the lowercase keys above.
     * Each name must match the JSON exactly or the field stays at its default.
     */
    @SerializedName("parentId")
    int mParrentId;
    /**
     * Both timestamps are kept as raw strings, and nothing here parses them.
     */
    @SerializedName("createdAt")
    String mCreatedAt;
    @SerializedName("updatedAt")
    String mUpdatedAt;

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

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getHref() {
        return mHref;
    }

    public void setHref(String href) {
        mHref = href;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public String getNativeSymbol() {
        return mNativeSymbol;
    }

    public void setNativeSymbol(String nativeSymbol) {
        mNativeSymbol = nativeSymbol;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getImageLarge() {
        return mImageLarge;
    }

    public void setImageLarge(String imageLarge) {
        mImageLarge = imageLarge;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getBroadcastType() {
        return mBroadcastType;
    }

    public void setBroadcastType(String broadcastType) {
        mBroadcastType = broadcastType;
    }

    public String getBradcastingForm() {
        return mBradcastingForm;
    }

    public void setBradcastingForm(String bradcastingForm) {
        mBradcastingForm = bradcastingForm;
    }

    public String getBroadcastingTo() {
        return mBroadcastingTo;
    }

    public void setBroadcastingTo(String broadcastingTo) {
        mBroadcastingTo = broadcastingTo;
    }

    public int getParrentId() {
        return mParrentId;
    }

    public void setParrentId(int parrentId) {
        mParrentId = parrentId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Parcels are not tagged by field name, so this order (int, three strings, a double, ten
        // strings, an int, two strings) must match the constructor below exactly. Adding a field
        // means adding it at the same position in both methods.
        dest.writeInt(this.mId);
        // writeString accepts null, and readString returns null again, so missing JSON strings
        // survive the round trip.
        dest.writeString(this.mTitle);
        dest.writeString(this.mName);
        dest.writeString(this.mHref);
        // The double is read back with readDouble. Swapping the order of the reads would misread
        // every value that follows.
        dest.writeDouble(this.mPrice);
        dest.writeString(this.mNativeSymbol);
        dest.writeString(this.mImage);
        dest.writeString(this.mImageLarge);
        dest.writeString(this.mDescription);
        dest.writeString(this.mStatus);
        dest.writeString(this.mType);
        dest.writeString(this.mBroadcastType);
        dest.writeString(this.mBradcastingForm);
        dest.writeString(this.mBroadcastingTo);
        // The second int in the sequence, read back by readInt at the same position.
        dest.writeInt(this.mParrentId);
        dest.writeString(this.mCreatedAt);
        dest.writeString(this.mUpdatedAt);
    }

    /**
     * Used only through CREATOR. It reads values in exactly the order writeToParcel wrote them.
     */
    protected ChannelInfoModel(android.os.Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mName = in.readString();
        this.mHref = in.readString();
        this.mPrice = in.readDouble();
        this.mNativeSymbol = in.readString();
        this.mImage = in.readString();
        this.mImageLarge = in.readString();
        this.mDescription = in.readString();
        this.mStatus = in.readString();
        this.mType = in.readString();
        this.mBroadcastType = in.readString();
        this.mBradcastingForm = in.readString();
        this.mBroadcastingTo = in.readString();
        this.mParrentId = in.readInt();
        this.mCreatedAt = in.readString();
        this.mUpdatedAt = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChannelInfoModel> CREATOR = new Parcelable.Creator<ChannelInfoModel>() {
        @Override
        public ChannelInfoModel createFromParcel(android.os.Parcel source) {
            return new ChannelInfoModel(source);
        }

        @Override
        public ChannelInfoModel[] newArray(int size) {
            return new ChannelInfoModel[size];
        }
    };
}
