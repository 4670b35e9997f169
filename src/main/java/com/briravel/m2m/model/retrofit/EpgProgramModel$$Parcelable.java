/*
 * Writes an EpgProgramModel into an Android Parcel and rebuilds it from one, so the model can
 * travel in Bundles and Intents. writeToParcel first writes a presence marker. For a non-null
 * model, writeModel then copies its six private fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads the marker and lets readModel set the same fields back in the
 * same order. Fields are read and set through Parceler's InjectionUtil reflection helpers by field
 * name, so renaming a field in the model breaks this class.
 */
package com.briravel.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class EpgProgramModel$$Parcelable implements Parcelable, ParcelWrapper<EpgProgramModel>
{
    /**
     * Android finds this field by name when it rebuilds wrappers from a Parcel, so it must stay
     * public static final.
     */
    public static final Creator CREATOR = new ParcelableCreator();
    private EpgProgramModel epgProgramModel;

    public EpgProgramModel$$Parcelable(Parcel in)
    {
        // -1 marks a null model, matching writeToParcel; any other value means the six field
        // values follow.
        epgProgramModel = in.readInt() == -1 ? null : readModel(in);
    }

    public EpgProgramModel$$Parcelable(EpgProgramModel epgProgramModel)
    {
        this.epgProgramModel = epgProgramModel;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        if(epgProgramModel == null)
        {
            dest.writeInt( -1 );
        }
        else
        {
            dest.writeInt( 1 );
            writeModel( epgProgramModel, dest, flags );
        }
    }

    /**
     * The field order here must match writeModel exactly: icon, channel id, stop, title, start,
     * description. A Parcel stores no field names, so swapping two string reads would silently
     * exchange their values.
     */
    private EpgProgramModel readModel(Parcel in)
    {
        EpgProgramModel modelProgramModel;
        modelProgramModel = new EpgProgramModel();
        InjectionUtil.setField( EpgProgramModel.class, modelProgramModel, "mIcon", in.readString() );
        InjectionUtil.setField( EpgProgramModel.class, modelProgramModel, "mChannelId", in.readInt() );
        InjectionUtil.setField( EpgProgramModel.class, modelProgramModel, "mStop", in.readString() );
        InjectionUtil.setField( EpgProgramModel.class, modelProgramModel, "mTitle", in.readString() );
        InjectionUtil.setField( EpgProgramModel.class, modelProgramModel, "mStart", in.readString() );
        InjectionUtil.setField( EpgProgramModel.class, modelProgramModel, "mDescription", in.readString() );
        return modelProgramModel;
    }

    private void writeModel(EpgProgramModel modelProgramModel, Parcel dest, int flags)
    {
        dest.writeString( InjectionUtil.getField( String.class, EpgProgramModel.class, modelProgramModel, "mIcon" ) );
        dest.writeInt( InjectionUtil.getField( int.class, EpgProgramModel.class, modelProgramModel, "mChannelId" ) );
        dest.writeString( InjectionUtil.getField( String.class, EpgProgramModel.class, modelProgramModel, "mStop" ) );
        dest.writeString( InjectionUtil.getField( String.class, EpgProgramModel.class, modelProgramModel, "mTitle" ) );
        dest.writeString( InjectionUtil.getField( String.class, EpgProgramModel.class, modelProgramModel, "mStart" ) );
        dest.writeString( InjectionUtil.getField( String.class, EpgProgramModel.class, modelProgramModel, "mDescription" ) );
    }

    public EpgProgramModel getParcel()
    {
        return epgProgramModel;
    }

    public int describeContents()
    {
        return 0;
    }


    private static final class ParcelableCreator implements Creator<EpgProgramModel$$Parcelable>
    {
        public EpgProgramModel$$Parcelable createFromParcel(Parcel in)
        {
            return new EpgProgramModel$$Parcelable(in);
        }

        public EpgProgramModel$$Parcelable[] newArray(int size)
        {
            return new EpgProgramModel$$Parcelable[size];
        }
    }
}
