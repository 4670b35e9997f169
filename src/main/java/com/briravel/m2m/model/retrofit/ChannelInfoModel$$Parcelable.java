/*
 * Adapts ChannelInfoModel to Parceler's ParcelWrapper. It stores the wrapped model with
 * Parcel.writeParcelable and reads it back with readParcelable, so the actual field layout comes
 * from the model's own writeToParcel and CREATOR.
 */
package com.briravel.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ChannelInfoModel$$Parcelable implements Parcelable, ParcelWrapper<ChannelInfoModel> {

  /**
   * Android unmarshals this wrapper through a public static field named CREATOR.
   */
  public static final ChannelInfoModel$$Parcelable.Creator$$1 CREATOR = new ChannelInfoModel$$Parcelable.Creator$$1();
  private ChannelInfoModel channelInfoModel;

  public ChannelInfoModel$$Parcelable(Parcel parcel) {
    // readParcelable reads the class name written by writeParcelable and uses this class loader to
    // find ChannelInfoModel's CREATOR.
    this.channelInfoModel = (parcel.readParcelable(ChannelInfoModel$$Parcelable.class.getClassLoader()));
  }

  public ChannelInfoModel$$Parcelable(ChannelInfoModel channelInfoModel) {
    this.channelInfoModel = channelInfoModel;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(channelInfoModel, flags);
  }

  @Override
  public int describeContents() {
    // Zero means no file descriptors are stored.
    return 0;
  }

  @Override
  public ChannelInfoModel getParcel() {
    return channelInfoModel;
  }

  private static final class Creator$$1 implements Creator<ChannelInfoModel$$Parcelable> {

    @Override
    public ChannelInfoModel$$Parcelable createFromParcel(Parcel parcel) {
      return new ChannelInfoModel$$Parcelable(parcel);
    }

    @Override
    public ChannelInfoModel$$Parcelable[] newArray(int size) {
      // Android uses this to size arrays of wrappers during unmarshalling.
      return new ChannelInfoModel$$Parcelable[size];
    }
  }
}
