/*
 * Shows the available audio formats in a spinner and stores the chosen position through a sound
 * settings model. The model supplies both the list and the current index, and each selection
 * writes the new position back to it.
 */
package com.briravel.m2m.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.SimpleItemAdapter;
import com.briravel.m2m.model.ISoundSettingModel;

import model.setting.com.model.SoundSettingModel;

public class SoundSettingsFragment extends SettingsBaseFragment {
    protected Spinner mSpinner;
    private ISoundSettingModel mSoundSettingModel;

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initComponents(inflater, view, savedInstanceState);
        mSoundSettingModel = getSoundSettingModel();

        mSpinner = bind(R.id.sound_setting_spinner, view);

        mSpinner.setAdapter(new SimpleItemAdapter<String>(getContext(), mSoundSettingModel.getAudiFormats(getContext())) {
            @Override
            protected void updateView(ItemHolder holder, String item, int position) {
                holder.item.setText(item);
            }
        });

        // Selects the stored index so the spinner opens on the current format; the listener is
        // attached only afterwards.
        mSpinner.setSelection(mSoundSettingModel.getAudioIndex());

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Passes the spinner position unchanged, so the model's index order must match the
                // list it supplied.
                mSoundSettingModel.setAudio(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds a new model on each call; initComponents calls it once per view.
     */
    private ISoundSettingModel getSoundSettingModel() {
        return new SoundSettingModel(getContext());
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.sound_settings_layout;
    }
}
