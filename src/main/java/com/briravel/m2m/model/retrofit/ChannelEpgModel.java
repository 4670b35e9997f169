package com.briravel.m2m.model.retrofit;

import android.content.ContentValues;

import com.briravel.m2m.db.model.ChannelTVGuideProvider;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one channel of the guide response with its programmes, and the rows it gives the
 * channel_tv_guide and channel_tv_guid tables.
 */
public class ChannelEpgModel {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("image")
    private String mImage;

    @SerializedName("programmes")
    private List<EpgProgramModel> mEpgProgramModel;

    public List<EpgProgramModel> getEpgProgramModel() {
        return mEpgProgramModel;
    }

    /**
     * One programme row per programme, in a new modifiable list. Times are read in the server's
     * guide format, for example "20250301140500 +0000".
     */
    public List<ContentValues> getProgrmasContenValues() {
        List<ContentValues> values = new ArrayList<>();
        if (mEpgProgramModel != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss ZZZZ");
            for (EpgProgramModel program : mEpgProgramModel) {
                values.add(program.getContentValue(mId, mTitle, format));
            }
        }
        return values;
    }

    /**
     * The channel row, placed at the given index in the guide's channel list.
     */
    public ContentValues getContentValue(int indexInList) {
        ContentValues values = new ContentValues();
        values.put(ChannelTVGuideProvider.Columns._ID, mId);
        values.put(ChannelTVGuideProvider.Columns.TITLE, mTitle);
        values.put(ChannelTVGuideProvider.Columns.INDEX, indexInList);
        values.put(ChannelTVGuideProvider.Columns.LOGO, mImage);
        return values;
    }
}
