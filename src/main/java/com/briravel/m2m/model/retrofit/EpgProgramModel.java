/*
 * Holds one programme-guide entry as Gson parses it from JSON, where each @SerializedName key maps
 * a JSON name onto a prefixed field. getContentValue turns the entry into ContentValues for a
 * database row. The Parceler wrapper copies these private fields by their exact names.
 */
package com.briravel.m2m.model.retrofit;

import android.content.ContentValues;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.parceler.Parcel;

@Parcel
public class EpgProgramModel
{
    public static final String TAG = EpgProgramModel.class.getName();

    @SerializedName("start")
    private String mStart;

    @SerializedName("stop")
    private String mStop;

    @SerializedName("desc")
    private String mDescription;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("channel_id")
    private int mChannelId;

    @SerializedName("icon")
    private String mIcon;

    public EpgProgramModel()
    {
    }

    public String getStart()
    {
        return mStart;
    }

    public void setStart(String start)
    {
        mStart = start;
    }

    public String getStop()
    {
        return mStop;
    }

    public void setStop(String stop)
    {
        mStop = stop;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String mTitle)
    {
        this.mTitle = mTitle;
    }

    public int getChannelId()
    {
        return mChannelId;
    }

    public void setChannelId(int mChannelId)
    {
        this.mChannelId = mChannelId;
    }

    public String getIcon()
    {
        return mIcon;
    }

    public void setIcon(String mIcon)
    {
        this.mIcon = mIcon;
    }

    /**
     * The start and stop strings are parsed with the caller's format into epoch milliseconds. The
     * channel id and title come from the arguments, not from mChannelId. If start fails to parse,
     * neither time is put; if only stop fails, start is kept. The text columns and channel columns
     * are filled either way, and the exception is only logged.
     */
    public ContentValues getContentValue(int channelId, String channelTitle, SimpleDateFormat simpleDateFormat)
    {
        ContentValues contentValues = new ContentValues();

        try
        {
            contentValues.put("start", simpleDateFormat.parse(mStart).getTime());
            contentValues.put("stop", simpleDateFormat.parse(mStop).getTime());
        }
        catch (ParseException e)
        {
            Log.d(TAG, e.toString(), e);
        }
        contentValues.put("description", mDescription);
        contentValues.put("title", mTitle);
        contentValues.put("icon", mIcon);
        contentValues.put("channel_id", channelId);
        contentValues.put("channel_title", channelTitle);

        return contentValues;
    }
}
