/*
 * Shows and edits the wired network settings: a DHCP switch, four address fields (IP, mask,
 * gateway, DNS) and a submit button. The model built in initComponents fills the fields and
 * reports whether DHCP is on, and updateUI turns that into the switch state and the enabled state
 * of the inputs. While the fragment is resumed, a broadcast receiver calls updateUI on every
 * matching ethernet broadcast so the screen follows the device. Submitting checks the three
 * address fields in order and hands all the values to the model.
 */
package com.briravel.m2m.fragment.settings.ethernet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.briravel.m2m.R;
import com.briravel.m2m.fragment.settings.ProcessNumberInputFragment;
import com.briravel.m2m.model.IEthernetModel;
import com.briravel.m2m.util.NetworkUtils;
import com.briravel.m2m.util.ToastUtils;
import com.briravel.m2m.view.IEthernetView;

import java.net.InetAddress;
import java.util.regex.Pattern;

import model.setting.com.model.EthernetModel;

public class EthernetSettingsFragment extends ProcessNumberInputFragment implements IEthernetView {
    public static final String TAG = "EthernetSettingsFragment";

    public static final String NETWORK_STATE_CHANGED_ACTION = "android.net.ethernet.STATE_CHANGE";
    public static final String ETH_STATE_CHANGED_ACTION = "android.net.ethernet.ETH_STATE_CHANGED";
    public static final int EHTERNET_ENABLED_STATE = 2;
    protected Switch dhcpSwitch;
    protected TextInputLayout mIpAddressLayout;
    protected TextInputLayout mMaskLayout;
    protected TextInputLayout mGateWayLayout;
    protected TextInputLayout mDnsLayout;


    protected EditText mIpAddress;
    protected EditText mMask;
    protected EditText mGateway;
    protected EditText mDns;

    protected Button mSubmit;
    private IEthernetModel mEthernetModel;

    /**
     * Ignores the broadcast's extras and re-reads everything through updateUI, so any matching
     * action refreshes the whole screen.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, intent.toString());
            updateUI();
        }
    };

    /**
     * Field ids handed to the superclass through getEditTextIds; they are the same four inputs
     * bound in initComponents.
     */
    private int[] mIds = new int[]{
            R.id.ip_address,
            R.id.mask,
            R.id.gateway,
            R.id.dns};


    /**
     * Registers the receiver before refreshing, so a state change after the refresh still reaches
     * the screen; onPause undoes the registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        startReciever();
        updateUI();
    }

    /**
     * Registers the same receiver six times, two with fixed action strings and four with actions
     * supplied by the model. mEthernetModel must already exist, which holds because initComponents
     * runs before onResume.
     */
    private void startReciever() {
        FragmentActivity activity = getActivity();
        activity.registerReceiver(mReceiver, new IntentFilter(ETH_STATE_CHANGED_ACTION));
        activity.registerReceiver(mReceiver, new IntentFilter(NETWORK_STATE_CHANGED_ACTION));

        activity.registerReceiver(mReceiver, new IntentFilter(mEthernetModel.getEthernatStateChangeAction()));
        activity.registerReceiver(mReceiver, new IntentFilter(mEthernetModel.getNetworkStateChangedAction()));
        activity.registerReceiver(mReceiver, new IntentFilter(mEthernetModel.getEthBroadcastActionEthernatStateChangeAction()));
        activity.registerReceiver(mReceiver, new IntentFilter(mEthernetModel.getEthBroadcastActionNetworkStateChangedAction()));
    }

    /**
     * The model writes the field texts itself and returns whether DHCP is active; that flag then
     * drives both the switch and the inputs.
     */
    private void updateUI() {
        boolean checked = mEthernetModel.initDHCPData(getContext(),
                dhcpSwitch,
                mIpAddress,
                mMask,
                mGateway,
                mDns);
        // Detaching the listener first keeps this programmatic change from reaching
        // onCheckedChanged, which would call updateEthernatInfo again on every refresh.
        dhcpSwitch.setOnCheckedChangeListener(null);
        dhcpSwitch.setChecked(checked);
        dhcpSwitch.setOnCheckedChangeListener(listener);
        invalidateEditTexts(checked);
    }

    /**
     * Turns the model's integer address into dotted text through NetworkUtils; if no address comes
     * back, the field keeps its current text.
     */
    @Override
    public void setValueToEditText(EditText editText, int value) {
        InetAddress inetAddress = NetworkUtils.intToInetAddress(value);
        if (inetAddress != null) editText.setText(inetAddress.getHostAddress());
    }


    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        dhcpSwitch = (Switch) bind(R.id.dhcp_switch, view);

        mIpAddressLayout = (TextInputLayout) bind(R.id.ip_address_layout, view);
        mMaskLayout = (TextInputLayout) bind(R.id.mask_layout, view);
        mGateWayLayout = (TextInputLayout) bind(R.id.gateway_layout, view);
        mDnsLayout = (TextInputLayout) bind(R.id.dns_layout, view);

        mIpAddress = (EditText) bind(R.id.ip_address, view);
        mMask = (EditText) bind(R.id.mask, view);
        mGateway = (EditText) bind(R.id.gateway, view);
        mDns = (EditText) bind(R.id.dns, view);

        mSubmit = (Button) bind(R.id.submit_button, view);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        // The model has to be created before updateUI, which calls into it right away.
        mEthernetModel = getEthernatModel();
        updateUI();
    }

    private IEthernetModel getEthernatModel() {
        return new EthernetModel(getContext(), this);
    }


    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_ethernet_settings;
    }

    @Override
    protected int[] getEditTextIds() {
        return mIds;
    }

    /**
     * One unregisterReceiver call removes every filter registered for this receiver, so all six
     * registrations from startReciever end here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mReceiver != null) getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Clears the old errors, then stops at the first invalid field, so only one error shows at a
     * time. Order: IP, then mask, then gateway.
     */
    public void submit(View view) {
        String ipAddress = mIpAddress.getText().toString();
        String mask = mMask.getText().toString();
        String gateWay = mGateway.getText().toString();
        String dns = mDns.getText().toString();

        mIpAddressLayout.setError(null);
        mMaskLayout.setError(null);
        mGateWayLayout.setError(null);
        mDnsLayout.setError(null);
        boolean isCorrectIp = Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), ipAddress);
        if (!isCorrectIp) {
            mIpAddressLayout.setError(getString(R.string.settings_ethernet_ip_address_error_message));
            return;
        }
        boolean isCorrectMask = Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), mask);
        if (!isCorrectMask) {
            mMaskLayout.setError(getString(R.string.settings_ethernet_mask_error_message));
            return;
        }
        boolean isCorrectGateWay = Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), gateWay);
        if (!isCorrectGateWay) {
            mGateWayLayout.setError(getString(R.string.settings_ethernet_gateway_error_message));
            return;
        }

        // The errors were cleared before the checks. The DNS text is passed on as entered.
        // The connect mode comes from the model, not from the switch.
        mEthernetModel.updateEthernatDeviceInfo(getContext(), mEthernetModel.getConnectMode(), dns, ipAddress, mask, gateWay);
        ToastUtils.showToastWithBigText(getString(R.string.ethernet_data_submited));
    }

    /**
     * checked means DHCP is on: every input and the submit button are disabled, so nothing can be
     * typed or submitted.
     */
    private void invalidateEditTexts(boolean checked) {
        init(mSubmit, checked);
        init(mDns, checked);
        init(mGateway, checked);
        init(mMask, checked);
        init(mIpAddress, checked);
    }

    /**
     * Clears focusability along with enabled, so a disabled field also cannot take focus from
     * touch or keys.
     */
    private void init(View view, boolean checked) {
        view.setEnabled(!checked);
        view.setFocusable(!checked);
        view.setFocusableInTouchMode(!checked);
    }

    /**
     * Runs only on user toggles, because updateUI detaches it while setting the switch.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            invalidateEditTexts(isChecked);
            // Switching DHCP off moves focus to the IP field, which is now enabled.
            if (!isChecked) {
                mIpAddress.requestFocus();
            }
            else {
                // Switching DHCP on asks the model to update the connection and clears errors left
                // on the now disabled fields.
                mEthernetModel.updateEthernatInfo();
                mIpAddressLayout.setError(null);
                mMaskLayout.setError(null);
                mGateWayLayout.setError(null);
                mDnsLayout.setError(null);

            }
        }
    };
}
