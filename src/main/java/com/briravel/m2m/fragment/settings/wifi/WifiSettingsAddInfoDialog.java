/*
 * Builds one of four Wi-Fi dialogs, chosen from the fragment arguments set by the newInstance
 * overloads. An id and SSID give the forget dialog for the connected network; an unsaved scanned
 * access point gives a password prompt; a saved point gives connect or forget; no arguments give a
 * form for manually entering an SSID, a security type and a password. Results go to the target
 * fragment through Callbacks, so the caller must set a target fragment that implements that
 * interface before showing the dialog. The dialogs with text input check the password and keep the
 * dialog open until the input passes.
 */
package com.briravel.m2m.fragment.settings.wifi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.SimpleItemAdapter;
import com.briravel.m2m.adapter.wrapper.AccessPoint;
import com.briravel.m2m.enums.NetworkType;

import java.util.ArrayList;

public class WifiSettingsAddInfoDialog extends DialogFragment {
    private static final String TAG = "WifiSettingsAddInfoDialog";
    /**
     * Argument keys are prefixed with TAG so they do not collide with other keys in the same
     * bundle.
     */
    private static final String POINT_INFO = TAG + ".POINT_INFO";
    private static final String ID_INFO = TAG + ".ID_INFO";
    private static final String SSID_INFO = TAG + ".SSID_INFO";

    private AccessPoint mPoint;
    private Spinner mSpinner;
    private Callbacks callback;
    private String securityType;
    /**
     * Filled from the arguments in onCreate; onCreateDialog reads these to pick the dialog form.
     */
    private  Integer mId;
    private  String mSSID;

    private  ArrayList<String> mData;


    /**
     * For a scanned access point; onCreateDialog picks scanAlert or configAlert depending on
     * isSaved().
     */
    public static WifiSettingsAddInfoDialog newInstance(AccessPoint point) {
        Bundle args = new Bundle();
        args.putSerializable(POINT_INFO, point);
        WifiSettingsAddInfoDialog fragment = new WifiSettingsAddInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For the currently connected network; only this overload stores an SSID string, which selects
     * connectedAlert.
     */
    public static WifiSettingsAddInfoDialog newInstance(Integer id, String ssid) {
        Bundle args = new Bundle();
        args.putInt(ID_INFO, id);
        args.putString(SSID_INFO, ssid);
        WifiSettingsAddInfoDialog fragment = new WifiSettingsAddInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty arguments leave mPoint and mSSID null, which leads to manuallyAlert.
     */
    public static WifiSettingsAddInfoDialog newInstance() {
        Bundle args = new Bundle();
        WifiSettingsAddInfoDialog fragment = new WifiSettingsAddInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A target fragment that does not implement Callbacks causes a ClassCastException with
            // a localized message.
            callback = (Callbacks) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getString(R.string.wifi_dialog_exseption));
        }

        if (getArguments() != null){
            mPoint = (AccessPoint) getArguments().getSerializable(POINT_INFO);
            // getInt returns 0 when the key is absent, so mId is non-null whenever arguments
            // exist. In practice mSSID decides whether connectedAlert is used.
            mId = getArguments().getInt(ID_INFO);
            mSSID = getArguments().getString(SSID_INFO);

        }

    }

    /**
     * Drops the reference to the target fragment so the dialog does not keep it once destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    /**
     * The checks run in order and the first match wins. Example: newInstance(point) with an
     * unsaved point gives mId 0 and mSSID null, which skips the first check and leads to
     * scanAlert.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mId != null && mSSID != null)
            return connectedAlert();

        if (mPoint != null && !mPoint.isSaved())
            return scanAlert();

        if(mPoint != null && mPoint.isSaved())
            return configAlert();

        return manuallyAlert();
    }

    /**
     * The positive button is labelled "forget" and passes the network id to onConnectedClicked;
     * cancel only closes the dialog.
     */
    private Dialog connectedAlert() {
      return new AlertDialog.Builder(getActivity())
                .setTitle(mSSID)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.forget, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onConnectedClicked(mId);
                        dialog.cancel();
                    }
                })
                .create();
    }

    /**
     * Offers three choices: forget removes the saved network by its id, connect passes the whole
     * access point to onSavedAdded, and the neutral button only closes the dialog.
     */
    private Dialog configAlert() {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mPoint.getSsid())
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.forget, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onSavedRemoved(mPoint.getNetworkId());
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.connect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onSavedAdded(mPoint);
                        dialog.cancel();
                    }
                })
                .create();
    }

    /**
     * The positive button is created with no listener and wired in onShow. A listener passed to
     * the builder would always close the dialog, even on a bad password.
     */
    private Dialog scanAlert() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wifi_add_info_dialog, null, false);
        final EditText passEdit = (EditText) view.findViewById(R.id.wifi_dialog_password);
        final TextInputLayout passLayout = (TextInputLayout) view.findViewById(R.id.wifi_scan_dialog_password_layout);
        final AlertDialog scanDialog = new AlertDialog.Builder(getActivity())
                .setTitle(mPoint.getSsid())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.connect, null)
                .create();
        // getButton is read inside onShow because the dialog's buttons only become available once
        // it is shown.
        scanDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                Button pButton = scanDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pass = passEdit.getText().toString();
                        if (!isPasswordValid(mPoint, pass)) {
                            passLayout.setError(getString(R.string.wrong_wifi_password));
                        } else {
                            passLayout.setError(null);
                            callback.onUnsavedAdded(mPoint.getSsid(), pass, mPoint.getSecurity(), false);
                            dialog.cancel();
                        }
                    }
                });
            }
        });


        return scanDialog;
    }

    /**
     * Minimum lengths depend on the access point's security name: WEP needs 5 characters and WPA
     * needs 8. Any other type accepts any text, including empty. Example: WPA with "abc1234" (7
     * characters) is rejected.
     */
    private boolean isPasswordValid(AccessPoint point, String password) {
        if (point.getSecurity().equals(NetworkType.WEP.name()) && password.length() < 5) return false;
        if (point.getSecurity().equals(NetworkType.WPA.name()) && password.length() < 8) return false;

        return true;
    }

    /**
     * Uses the securityType field set by the spinner. Blank input is rejected unless the type is
     * NO_PASSWORD; the length rules then count untrimmed characters. Example: WEP with "ab" passes
     * the blank check but fails the length check.
     */
    private boolean isPasswordValid(String password) {
        if(TextUtils.isEmpty(password.trim()) && !securityType.equals(NetworkType.NO_PASSWORD.name())) return false;
        if (securityType.equals(NetworkType.WEP.name()) && password.length() < 5) return false;
        if (securityType.equals(NetworkType.WPA.name()) && password.length() < 8) return false;

        return true;
    }

    /**
     * Same deferred positive-button wiring as scanAlert, so validation errors keep the form open.
     */
    private Dialog manuallyAlert() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wifi_manual_info, null, false);

        // Resets the type before the spinner exists, so the password check has a value even if no
        // selection event has fired yet.
        securityType = NetworkType.NO_PASSWORD.name();
        final LinearLayout passLayout = (LinearLayout) view.findViewById(R.id.wifi_manually_add_pass_layout);
        mSpinner = (Spinner) view.findViewById(R.id.wifi_manually_add_spinner);
        mData = new ArrayList<>();
        NetworkType[] arr = NetworkType.values();

        // Spinner entries are the enum names in declaration order, so adapter.getItem returns a
        // string that can be compared with name().
        for (NetworkType elem : arr) {
            mData.add(elem.name());
        }

        final SimpleItemAdapter adapter = new SimpleItemAdapter<String>(getActivity(), mData) {
            @Override
            protected void updateView(ItemHolder holder, String comment, int position) {
                holder.item.setText(comment);
            }
        };

        mSpinner.setAdapter(adapter);
        // Each selection updates securityType and hides the password row only for NO_PASSWORD.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                securityType = (String) adapter.getItem(position);
                boolean isOpen = !securityType.equals(NetworkType.NO_PASSWORD.name());
                if(isOpen) passLayout.setVisibility(View.VISIBLE);
                else passLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the form with no password, so the password row is hidden until the user picks
        // another type.
        mSpinner.setSelection(adapter.getPosition(NetworkType.NO_PASSWORD.name()));

        final TextInputLayout passTextLayout = (TextInputLayout) view.findViewById(R.id.wifi_manuall_dialog_password_layout);
        final TextInputLayout ssidTextLayout = (TextInputLayout) view.findViewById(R.id.wifi_manuall_dialog_ssid_layout);

        final EditText passEdit = (EditText) view.findViewById(R.id.wifi_manual_dialog_password);
        final EditText ssidEdit = (EditText) view.findViewById(R.id.wifi_manual_dialog_ssid);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.wifi_manually_add_positive_button, null)
                .create();

        // Wires the positive button once the dialog is shown; it validates the SSID first, then
        // the password.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button pButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pass = passEdit.getText().toString();
                        String ssid = ssidEdit.getText().toString();
                        // An empty SSID stops here with an error and the dialog stays open,
                        // whatever the password.
                        if(TextUtils.isEmpty(ssid)) {
                            ssidTextLayout.setError(getString(R.string.wrong_network_ssid_please_check_it));
                            return;
                        }

                        if (!isPasswordValid(pass)) {
                            passTextLayout.setError(getString(R.string.wrong_wifi_password));
                        } else {
                            ssidTextLayout.setError(null);
                            // An empty password is sent as null. The final flag true marks a
                            // manually entered network, while scanAlert sends false.
                            pass = pass.equals("")? null: pass;
                            callback.onUnsavedAdded(ssid, pass, securityType, true);
                            dialog.cancel();
                        }
                    }
                });
            }
        });

            return alertDialog;
        }



    /**
     * Implemented by the target fragment, which carries out the actual add, connect and forget
     * actions the dialog asks for.
     */
    public interface Callbacks {
        void onUnsavedAdded(String ssid, String pass, String type, boolean isManuallyNetwork);

        void onSavedAdded(AccessPoint mPoint);

        void onSavedRemoved(Integer networkId);

        void onConnectedClicked(Integer mID);
    }



}
