/*
 * A Gson target for a JSON object whose "channel" key holds a ChannelEpgModel. The program count
 * and the ContentValues calls are passed through to that nested model.
 */
package com.briravel.m2m.model.retrofit;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelEpgModelWraper {
    /**
     * The annotation applies to mChannelEpgModel below, despite the blank lines between them.
     */
    @SerializedName("channel")


    private ChannelEpgModel mChannelEpgModel;

    public ChannelEpgModel getChannelEpgModel() {
        return mChannelEpgModel;
    }

    public void setChannelEpgModel(ChannelEpgModel channelEpgModel) {
        mChannelEpgModel = channelEpgModel;
    }

    public int getProgramsNumbaer() {
        List<EpgProgramModel>  epgProgramModels = mChannelEpgModel.getEpgProgramModel();
        // A missing program list counts as zero rather than failing on size().
        return epgProgramModels == null?0:epgProgramModels.size();
    }

    public List<ContentValues> getProgramsContentValues() {
        return mChannelEpgModel.getProgrmasContenValues();
    }

    public ContentValues getContentValue(int seleciton) {
        return mChannelEpgModel.getContentValue(seleciton);
    }

}
