/*
 * Lets the user pick the device name from a fixed list of places or type a custom one, and starts
 * a factory reset once a confirm dialog agrees. mDeviceName holds the current name: it starts from
 * saved state or the default, and both the spinner and the text watcher change it. A preset name
 * is saved to preferences and sent to the socket controller at once. A typed name is sent through
 * mPendingPersist, which is debounced on a lazily created Handler. The reset runs in a service
 * that reports back through onReceiveResult, which ends by calling the host's
 * FactoryResetObserver.
 */
package com.briravel.m2m.fragment.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.FactoryResetObserver;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.dialog.ResetToFactoryDialog;
import com.briravel.m2m.helper.ResetResultReceiver;
import com.briravel.m2m.helper.ResetToFactoryService;
import com.briravel.m2m.navigation.ContentFragment;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

public class GeneralSettingsFragment extends ProcessNumberInputFragment
        implements ResetResultReceiver.Receiver, Injectable {

    public static final String DEVICE_NAME_SETTINGS_KEY = "DEVICE_NAME_SETTINGS_KEY";
    /**
     * Request code for a name result; it can serve as a case label because a final int with a
     * constant initializer is a constant expression, even as an instance field.
     */
    private final int DIALOG_FRAGMENT = 1000;
    /**
     * Request code the reset dialog reports back with, set through setTargetFragment.
     */
    private static final int REQUEST_RESET = 1;
    private ArrayAdapter<String> mAdapter;
    protected Spinner mSpinner;
    protected EditText mCustomValue;
    protected TextView mResetText;
    private String mDeviceName;
    private String mCustomString;
    private Handler mHandler;
    private FactoryResetObserver mResetObserver;
    @Inject
    SocketIOController socketIOController;
    /**
     * Receiver for service
     */
    private ResetResultReceiver mReceiver;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FactoryResetObserver; otherwise this cast throws
        // ClassCastException during attach.
        mResetObserver = (FactoryResetObserver) context;
    }

    private Handler getHandler() {
        // Created on first use, so it binds to the looper of the calling thread, which is the UI
        // thread for the text watcher.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    private void addCallbacks(Runnable callback, long delay) {
        // Removing before posting makes this a debounce: typing three letters 200 ms apart runs
        // the callback once, 1000 ms after the last letter.
        getHandler().removeCallbacks(callback);
        getHandler().postDelayed(callback, delay);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mResetObserver = null;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        mSpinner = (Spinner) bind(R.id.boxPlacesSpinner, view);
        mCustomValue = (EditText) bind(R.id.boxCustomNameValue, view);
        mResetText = (TextView) bind(R.id.resetToFactory, view);
        String[] places = getResources().getStringArray(R.array.box_places_array);

        mAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.device_name_item,
                places);

        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedPlace = mAdapter.getItem(position);

                // mCustomString is assigned further down, before the setSelection calls that lead
                // to this callback.
                boolean isCustom = mCustomString.equals(selectedPlace);
                if (!isCustom) {
                    Log.d(TAG, "not custom name : " + selectedPlace);
                    mDeviceName = selectedPlace;
                    // Preset names are saved and sent at once, with no debounce.
                    getPref().edit().putString(DEVICE_NAME_SETTINGS_KEY, mDeviceName).apply();
                    socketIOController.changeUserName(mDeviceName);
                }
                // For a preset this clears the text field, and the watcher ignores that because
                // the text is then empty.
                showCustomEditText(isCustom);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A name kept in saved state wins over the default, so a recreated fragment keeps a typed
        // name that was not yet saved.
        onDeviceNameChanged(savedInstanceState != null && savedInstanceState.containsKey(DEVICE_NAME_SETTINGS_KEY)
                ? savedInstanceState.getString(DEVICE_NAME_SETTINGS_KEY) : getDeviceName());

        mCustomString = getString(R.string.custom);
        // A name that matches no entry is custom: for example "Garage" goes into the text field
        // and the spinner moves to the custom entry.
        if (isCustomName(places, mDeviceName)) {
            mCustomValue.setText(mDeviceName);
            mSpinner.setSelection(mAdapter.getPosition(mCustomString));
        } else {
            // Here the name equals an entry, so getPosition finds a real index.
            mSpinner.setSelection(mAdapter.getPosition(mDeviceName));
        }

        mCustomValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String text = editable.toString();
                // Empty text never becomes the device name, so clearing the field keeps the last
                // name.
                if (!text.isEmpty()) {
                    mDeviceName = text;
                    // This also fires when showCustomEditText fills the field with the current
                    // name, so that name is saved again a second later.
                    addCallbacks(mPendingPersist, 1000);
                }
            }
        });

        mResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                ResetToFactoryDialog showFrag = new ResetToFactoryDialog();
                // The dialog's answer arrives in onActivityResult with REQUEST_RESET.
                showFrag.setTargetFragment(GeneralSettingsFragment.this, REQUEST_RESET);
                showFrag.show(fm, ResetToFactoryDialog.class.getName());
            }
        });

        mSpinner.requestFocus();
    }

    private void startResetService() {
        // The Handler is made on this thread, so the service's status codes are delivered to
        // onReceiveResult on it.
        mReceiver = new ResetResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        Intent intent = new Intent(Intent.ACTION_SYNC, null, getContext(), ResetToFactoryService
                .class);

        intent.putExtra("ResetToFactoryService.Extra", mReceiver);

        M2MApp.getContext().startService(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_RESET:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a confirmed dialog starts the reset; a cancel changes nothing.
                    startResetService();
                }
                break;
            case DIALOG_FRAGMENT:
                if (resultCode == Activity.RESULT_OK) {
                    // This only updates mDeviceName; it neither saves the name nor sends it to the
                    // controller.
                    onDeviceNameChanged(data.getStringExtra(GeneralSettingsFragment.DEVICE_NAME_SETTINGS_KEY));
                }
        }
    }

    Runnable mPendingPersist = new Runnable() {
        @Override
        public void run() {
            // Skips the save if the field changed after posting. For example, after a switch to a
            // preset the field is empty, so "" does not equal the preset and a stale custom name
            // is not written.
            if (mCustomValue.getText().toString().equals(mDeviceName)) {
                getPref().edit().putString(DEVICE_NAME_SETTINGS_KEY, mDeviceName).apply();
                socketIOController.changeUserName(mDeviceName);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initComponents to restore the name after recreation.
        outState.putString(DEVICE_NAME_SETTINGS_KEY, mDeviceName);
    }

    @Override
    protected void onPutToSharedPreferences(SharedPreferences.Editor prefs) {
        super.onPutToSharedPreferences(prefs);
    }

    /**
     * Default used when saved state holds no name; the literal below is what it returns.
     */
    public static String getDeviceName() {
        M2MApp.getContext().getResources().getString(R.string.default_device_name);
        return "Android TV";
    }

    /**
     * True when no entry equals the name: with places {Living room, Bedroom}, "Bedroom" gives
     * false and "Garage" gives true.
     */
    private boolean isCustomName(String[] places, String name) {
        for (String place : places) {
            if (place.equals(name)) {
                return false;
            }
        }
        return true;
    }

    private void showCustomEditText(boolean isCustom) {
        // The text field takes input only while the custom entry is selected.
        mCustomValue.setEnabled(isCustom);
        if (isCustom) {
            mCustomValue.setText(mDeviceName);
            mCustomValue.requestFocus();
        } else {
            mCustomValue.setText(null);
        }
    }

    private void onDeviceNameChanged(String deviceName) {
        mDeviceName = deviceName;
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_general_settings;
    }

    @Override
    protected int[] getEditTextIds() {
        return mIds;
    }

    /**
     * Edit texts that swallow number-key releases in ProcessNumberInputFragment.onKeyUp.
     */
    private int mIds[] = new int[]{R.id.boxCustomNameValue,
            R.id.date_time_time_edit_text, R.id.date_time_date_edit_text};


    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case ResetToFactoryService.STATUS_RUNNING:
                Log.d(TAG, "Status Running");
                // The dialog cannot be cancelled by the user. It stays up until the finished or
                // error status arrives.
                mProgressDialog = ProgressDialog.show(getContext(), getString(R.string.attention),
                        getString(R.string.prepare_factory_settings), false, false);
                mProgressDialog.show();
                break;
            case ResetToFactoryService.STATUS_FINISHED:
                Log.d(TAG, "Status Finished");
                // The finished and error statuses expect an earlier running status to have created
                // mProgressDialog.
                mProgressDialog.cancel();
                // The host is told the reset finished only after the dialog is dismissed.
                mResetObserver.onFactoryResetFinished();
                break;
            case ResetToFactoryService.STATUS_ERROR:
                Log.d(TAG, "Status Error");
                mProgressDialog.cancel();
                // On failure the dialog closes and a toast is shown, with no observer call.
                Toast.makeText(getContext(), R.string.reset_to_factory_setting_is_failed, Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
