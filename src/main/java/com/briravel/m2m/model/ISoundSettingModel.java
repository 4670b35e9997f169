/*
 * Contract for choosing an audio output format by index and listing the format names.
 */
package com.briravel.m2m.model;

import android.content.Context;

import java.util.List;

public interface ISoundSettingModel {

    void setAudio(int index);

    int getAudioIndex();

    List<String> getAudiFormats(Context context);
}
