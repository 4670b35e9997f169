/*
 * Implements ISoundSettingModel with fixed results: an empty format list, index 0, and a setAudio
 * that ignores its position.
 */
package model.setting.com.model;

import android.content.Context;

import com.briravel.m2m.model.ISoundSettingModel;

import java.util.ArrayList;
import java.util.List;

public class SoundSettingModel implements ISoundSettingModel {

    public SoundSettingModel(Context context) {
        super();
    }
    @Override
    public List<String> getAudiFormats(Context context){
        List<String> array = new ArrayList<>();
        return array;
    }
    @Override
    public void setAudio(int position){

    }
    @Override
    public int getAudioIndex() {
        return 0;
    }
}
