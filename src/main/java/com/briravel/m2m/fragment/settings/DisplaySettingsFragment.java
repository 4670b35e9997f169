/*
 * Lets the user pick a display output mode and a screen scale. The output mode comes from a
 * spinner, and the scale comes from a seek bar holding an offset above a minimum percent. Choosing
 * a different mode first saves the current format, then applies the new one and opens a
 * confirmation dialog. Either that dialog's OK result or an "ChooseOutPutModeDialog.Action"
 * broadcast reverts to the saved format and moves the spinner back to match. The broadcast
 * receiver is created on attach, registered once in onStart and unregistered in onDestroy.
 */
package com.briravel.m2m.fragment.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.adapter.SimpleItemAdapter;
import com.briravel.m2m.dialog.ChooseOutPutModeDialog;
import com.briravel.m2m.model.IDisplayModel;
import com.briravel.m2m.navigation.ContentFragment;

import model.setting.com.model.DisplayModel;

public class DisplaySettingsFragment extends SettingsBaseFragment{
    private static final String PROGRESS_KEY = "progress";
    private static final int REQEST_DISPLAY_MODE = 2;

    protected SeekBar seekBar;
    protected Spinner mSpinner;

    private int minPercent;
    private int maxPercent;
    private int mProgress;
    private IDisplayModel mDisplayModel;
    private BroadcastReceiver mReciver;
    private boolean mReciverRegistered;

    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        // The receiver only reverts when the intent's action equals the same string used in the
        // IntentFilter in onStart.
        mReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("ChooseOutPutModeDialog.Action")) {
                    Log.d(ContentFragment.TAG, "onReceive");
                    returnToPreviousState();
                }
            }
        };
    }

    private void  returnToPreviousState(){
        // The finally block resyncs the spinner even if the revert throws. It reads the model's
        // current position and applies it on the UI thread.
        try{
            mDisplayModel.returnToLastDisplayModeFormat();
        } catch (Exception e){
            Log.e(ContentFragment.TAG, "Error when set output mode", e);
        } finally {
            final int currentOutputModePst = mDisplayModel.getCurrentOutputModePst();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setting the spinner to the model's current position does not start another
                    // mode switch, because the item listener ignores a position equal to
                    // getCurrentOutputModePst().
                    mSpinner.setSelection(currentOutputModePst);
                }
            });
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // The flag keeps repeated onStart calls from registering the receiver more than once. It
        // is registered on the application context from M2MApp.getContext().
        if (!mReciverRegistered) {
            M2MApp.getContext().registerReceiver(mReciver, new IntentFilter("ChooseOutPutModeDialog.Action"));
            mReciverRegistered = true;
        }
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_display_settings;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        mDisplayModel = getDisplayModel();
        seekBar = bind(R.id.screen_scale_seekbar, view);
        mSpinner = bind(R.id.spinner_output_modes, view);
        // This binds the same view id as mSpinner, so the listener is attached to the output-mode
        // spinner itself.
        Spinner outputModesSpinnerHdmi = bind(R.id.spinner_output_modes, view);

        if(outputModesSpinnerHdmi != null) {
            outputModesSpinnerHdmi.setOnItemSelectedListener(onItemSelectedListener);
        }

        mSpinner.setAdapter(new SimpleItemAdapter<String>(getContext(), mDisplayModel.getSimpleItemAdapter(getContext())) {
            @Override
            protected void updateView(ItemHolder holder, String item, int position) {
                holder.item.setText(item);
            }
        });

        // The initial selection equals the current mode, so the listener attached above does
        // nothing for it.
        int currentOutputModePst = mDisplayModel.getCurrentOutputModePst();
        mSpinner.setSelection(currentOutputModePst);

        minPercent = mDisplayModel.getMinScreenScalePercent();
        maxPercent = 100;
        // The seek bar counts from 0, so its maximum is the width of the range. For example, a
        // minimum of 80 gives a maximum of 20.
        seekBar.setMax(maxPercent - minPercent);

        // This converts the stored percent into a seek bar offset. With a minimum of 80 and a
        // stored 90, the progress is 10.
        mProgress = mDisplayModel.getArePercentScalePosition() - minPercent;

        seekBar.setProgress(mProgress);
        // The percent rebuilt from the offset is written back at once, so the model holds
        // minPercent + mProgress.
        mDisplayModel.setArePercentScalePosition(makeArcPercent());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the scale; programmatic setProgress calls are ignored.
                if(fromUser){
                    mProgress = progress;
                    mDisplayModel.setArePercentScalePosition(makeArcPercent());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private IDisplayModel getDisplayModel() {
        return new DisplayModel(getContext());
    }

    /**
     * Maps the seek bar offset back to a percent. For example, 80 + 10 gives 90, and the full
     * range ends at 100.
     */
    private int makeArcPercent(){
        return minPercent + mProgress;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(PROGRESS_KEY, mProgress);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The scale is persisted on detach through saveArePercentScalePosition; while dragging,
        // only setArePercentScalePosition is called.
        mDisplayModel.saveArePercentScalePosition(makeArcPercent());
    }

    @Override
    protected void onPutToSharedPreferences(SharedPreferences.Editor e) {
        e.putInt(PROGRESS_KEY, mProgress);
    }

    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The last format is saved before the switch so that returnToPreviousState has
            // something to restore.
            if (i != mDisplayModel.getCurrentOutputModePst()) {
                mDisplayModel.saveLastDisplayModeFormat();
                try {
                    mDisplayModel.setOutputModeFormat(i);
                } catch (Exception e) {
                    Log.e(ContentFragment.TAG, "Error after setOutPutModeFormat", e);
                } finally {
                    // The confirmation dialog opens even if setting the mode threw.
                    startAlert();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private void startAlert(){
        ChooseOutPutModeDialog dialog = ChooseOutPutModeDialog.newInstance();
        // The target fragment and request code route the dialog's result to onActivityResult here.
        dialog.setTargetFragment(this, REQEST_DISPLAY_MODE);
        dialog.show(getFragmentManager(), ChooseOutPutModeDialog.class.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored. An OK result for this request code reverts to the previous
        // display mode.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQEST_DISPLAY_MODE) {
            returnToPreviousState();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mReciverRegistered) {
            M2MApp.getContext().unregisterReceiver(mReciver);
            mReciverRegistered = false;
        }
    }
}
