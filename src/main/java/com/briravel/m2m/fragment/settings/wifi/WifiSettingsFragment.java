/*
 * Shows a Wi-Fi settings screen with a switch that turns the radio on or off, a list of nearby and
 * saved networks, and an entry for adding a network by hand. Scan results and configured networks
 * are merged into one AccessPoint list, with the connected network moved to the top, and a
 * WifiAdapter draws it through WifiItemHolder rows. A broadcast receiver, registered in onStart
 * and removed in onStop, reacts to scan, connectivity and network-state events by showing the list
 * and rebuilding it. Row clicks and the manual entry open WifiSettingsAddInfoDialog, whose
 * callbacks add, enable or remove configurations through WifiManager and then refresh the list.
 */
package com.briravel.m2m.fragment.settings.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.adapter.wrapper.AccessPoint;
import com.briravel.m2m.adapter.wrapper.ConfigWrapper;
import com.briravel.m2m.adapter.wrapper.ScanWrapper;
import com.briravel.m2m.enums.NetworkType;
import com.briravel.m2m.fragment.settings.SettingsBaseFragment;
import com.briravel.m2m.util.WifiConfigManager;

import java.util.ArrayList;
import java.util.List;

public class WifiSettingsFragment extends SettingsBaseFragment implements WifiSettingsAddInfoDialog.Callbacks {
    public static final String TAG = WifiSettingsFragment.class.getName();

    /**
     * Context saved in onAttach; the receiver is registered and unregistered on it.
     */
    private Context mContext;
    /**
     * Last raw scan list, kept so a new scan broadcast can be compared by size before the list is
     * rebuilt.
     */
    private List<ScanResult> mScanResult;
    /**
     * Merged list shown by the adapter. convertScanToResult clears and refills this same instance,
     * so the adapter's reference keeps seeing the new contents.
     */
    private List<AccessPoint> mMergeResult;
    private WifiManager mWifiManager;
    private List<WifiConfiguration> mConfigurationList;
    private BroadcastReceiver receiver;

    public static final String PSK = "PSK";
    public static final String EAP = "EAP";
    public static final String WEP = "WEP";
    public static final String NONE = "NONE";

    private WifiAdapter mScanAdapter;

    private static final int FOCUS_ON_ADD_MANUALLY = -1;
    private static final int FOCUS_ON_SWITCH = -2;

    protected ListView mWifiListView;
    protected Switch mWifiSwitch;
    protected TextView mWifiManuallyAdd;
    protected RelativeLayout mWifiContent;
    protected TextView mWifiEmptyText;
    protected ProgressBar mWifiProgress;
    /**
     * Cleared when the user turns Wi-Fi off, so a late scan broadcast does not bring the hidden
     * list back; set again when the switch is turned on.
     */
    private boolean mFlag = true;

    /**
     * Either a list position recorded by the item-selected listener, or one of the FOCUS_ON_
     * values recorded when the manual entry or switch gains focus.
     */
    private int mSelectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is fetched here, and initComponents and the receiver both depend on it.
        mWifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        mWifiManager.startScan();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // One receiver serves all three actions registered in startReceiver; it touches views, so
        // it relies on the layout having been bound by initComponents.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "onReceive wifi " + intent.getAction());
                if (intent.getAction().equals(
                        WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info.isConnected()) {
                        Log.d(TAG, "Wifi connect");
                        //if not wifi connect before
                        if (mWifiContent.getVisibility() == View.GONE) {
                            // The listener is detached so that checking the switch here only
                            // updates its state and does not call setWifiEnabled again.
                            mWifiSwitch.setOnCheckedChangeListener(null);
                            mWifiSwitch.setChecked(true);
                            updateUI();
                            mWifiProgress.setVisibility(View.GONE);
                            mWifiContent.setVisibility(View.VISIBLE);
                            mWifiEmptyText.setVisibility(View.INVISIBLE);
                            mWifiSwitch.setOnCheckedChangeListener(listener);
                        }
                        refreshWifiList();
                    }
                } else if (intent.getAction().equals(
                        WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                    //List not shown yet
                    if (mWifiContent.getVisibility() == View.GONE && mFlag) {
                        updateUI();
                        mWifiProgress.setVisibility(View.GONE);
                        mWifiContent.setVisibility(View.VISIBLE);
                        mWifiEmptyText.setVisibility(View.INVISIBLE);
                    } else if (mScanAdapter != null && mWifiContent.getVisibility() == View.VISIBLE) {
                        mWifiManager.startScan();
                        int count = mWifiManager.getScanResults().size();
                        if (mScanResult.size() != count) {
                            refreshWifiList();
                        }
                    }
                } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (!info.isConnected()) {
                            Log.d(TAG, "Wifi disconnect");
                            if (mWifiManager.isWifiEnabled()) {

                                // When the supplicant does not answer a ping, the first configured
                                // network is re-enabled and reassociation is requested before the
                                // list is rebuilt.
                                if (!mWifiManager.pingSupplicant()) {
                                    tryRefreshConnection();
                                }
                                refreshWifiList();
                            }
                        }
                    }
                }

            }
        };
    }

    /**
     * Wraps each raw scan result as a ScanWrapper, reusing the existing list object so the
     * adapter's reference to it stays valid.
     */
    private void convertScanToResult(List<ScanResult> raw) {
        if (mMergeResult == null) {
            mMergeResult = new ArrayList<>();
        } else {
            mMergeResult.clear();
        }
        for (ScanResult r : raw) {
            mMergeResult.add(new ScanWrapper(r));
        }
    }

    /**
     * Rebuilds the merged list, hands it to the adapter, then puts focus back where the user last
     * was.
     */
    private void refreshWifiList() {
        prepareResult();
        if (mScanAdapter != null) {
            mScanAdapter.refreshData(mMergeResult);
            // The focus target is restored after the data changes. Any value other than the two
            // FOCUS_ON_ constants is a list position, and another negative one becomes row 1.
            if (mSelectedItem == FOCUS_ON_ADD_MANUALLY) {
                mWifiManuallyAdd.requestFocus();
            } else if (mSelectedItem == FOCUS_ON_SWITCH) {
                mWifiSwitch.requestFocus();
            } else {
                mWifiListView.requestFocus();
                mSelectedItem = (mSelectedItem < 0) ? 1 : mSelectedItem;
                mWifiListView.setSelection(mSelectedItem);
            }
        }
    }

    /**
     * Builds the merged list and moves the connected network to index 0. WifiInfo reports the SSID
     * in double quotes, so they are stripped first, e.g. "Home" becomes Home, to match AccessPoint
     * SSIDs.
     */
    private void prepareResult() {
        prepareMergeResult();
        String ssid = mWifiManager.getConnectionInfo().getSSID();
        if (ssid == null){
            return;
        }
        String connectedSsid = ssid.replaceAll("\"", "");
        AccessPoint connected = getConfResult(connectedSsid);
        if (connected != null) {
            mMergeResult.remove(connected);
            mMergeResult.add(0, connected);
        }
    }

    /**
     * Scan entries come first; each configured network then either marks a scan entry with the
     * same SSID as saved or is appended as a ConfigWrapper. A null or empty configured list leaves
     * only scan entries.
     */
    private void prepareMergeResult() {
        mScanResult = mWifiManager.getScanResults();
        convertScanToResult(mScanResult);
        try {
            mConfigurationList = mWifiManager.getConfiguredNetworks();
            if (mConfigurationList == null || mConfigurationList.isEmpty()) {
                return;
            }
            for (WifiConfiguration w : mConfigurationList) {
                if (w.SSID != null) {
                    checkScanResult(w);
                }
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Configured list is null", e);
        }
    }

    /**
     * Only the first entry with an equal SSID is marked saved and given the network id; later
     * duplicates are left unsaved.
     */
    private void checkScanResult(WifiConfiguration conf) {
        String rs = conf.SSID.replaceAll("\"", "");
        for (AccessPoint p : mMergeResult) {
            if (p.getSsid().equals(rs)) {
                p.setIsSaved(true);
                p.setNetWorkId(conf.networkId);
                return;
            }
        }
        mMergeResult.add(new ConfigWrapper(conf));
    }

    /**
     * Returns the first entry whose SSID equals the given one, or null when the connected network
     * is in neither scans nor configurations.
     */
    private AccessPoint getConfResult(String connectedSsid) {
        for (AccessPoint p : mMergeResult) {
            if (p.getSsid().equals(connectedSsid)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start and removed in onStop, so broadcasts reach the fragment only
        // while it is visible.
        startReceiver();
    }

    private void startReceiver() {
        mContext.registerReceiver(receiver, new IntentFilter(
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mContext.registerReceiver(receiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        mContext.registerReceiver(receiver, new IntentFilter(
                WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (receiver != null) {
            // One unregister call removes the receiver from all three filters it was registered
            // with.
            mContext.unregisterReceiver(receiver);
        }
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        mWifiSwitch = (Switch) bind(R.id.wifi_toggle, container);
        mWifiProgress = (ProgressBar) bind(R.id.wifi_progress, container);
        mWifiContent = (RelativeLayout) bind(R.id.wifi_content, container);
        mWifiEmptyText = (TextView) bind(R.id.wifi_empty_text, container);
        mWifiListView = (ListView) bind(R.id.wifi_list_view, container);
        mWifiManuallyAdd = (TextView) bind(R.id.wifi_manually_add, container);

        //wifi on -> wifi list, wifi off -> textview wifi off
        if (mWifiManager.isWifiEnabled()) {
            mWifiContent.setVisibility(View.VISIBLE);
            mWifiEmptyText.setVisibility(View.INVISIBLE);
            updateUI();
        } else {
            mWifiContent.setVisibility(View.GONE);
            mWifiEmptyText.setVisibility(View.VISIBLE);
        }

        mWifiManuallyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startManuallyAlert();
            }
        });

        mWifiManuallyAdd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSelectedItem = FOCUS_ON_ADD_MANUALLY;
                }
            }
        });

        mWifiSwitch.setOnCheckedChangeListener(listener);

        mWifiSwitch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSelectedItem = FOCUS_ON_SWITCH;
                }
            }
        });

    }

    /**
     * Drives the radio from the switch. Turning it on shows the progress bar and lets the next
     * scan broadcast reveal the list; turning it off hides the list and shows the empty text at
     * once.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mWifiManager.setWifiEnabled(true);
                mFlag = true;
                mWifiProgress.setVisibility(View.VISIBLE);
                mWifiEmptyText.setVisibility(View.GONE);
            } else {
                mWifiManager.setWifiEnabled(false);
                mFlag = false;
                mWifiContent.setVisibility(View.GONE);
                mWifiEmptyText.setVisibility(View.VISIBLE);
                mWifiProgress.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Opens the dialog with no network, for entering one by hand; the result comes back through
     * the Callbacks methods.
     */
    private void startManuallyAlert() {
        WifiSettingsAddInfoDialog dialog = WifiSettingsAddInfoDialog.newInstance();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "add_friend_dialog");
    }

    /**
     * Maps RSSI magnitude to one of four icons, larger magnitudes getting lower levels. For
     * example -60 becomes 60, which passes the 50 test and gives wifi_3_level; -110 gives
     * wifi_1_level.
     */
    private int getSignal(int rssi) {
        rssi = Math.abs(rssi);
        if (rssi >= 100) {
            return R.drawable.wifi_1_level;
        }
        if (rssi >= 75) {
            return R.drawable.wifi_2_level;
        }
        if (rssi >= 50) {
            return R.drawable.wifi_3_level;
        }
        if (rssi >= 25) {
            return R.drawable.wifi_4_level;
        }
        return R.drawable.wifi_4_level;
    }

    /**
     * Starts a scan, builds the merged list from the results already available, and attaches a new
     * adapter; newer scans reach the list through the receiver.
     */
    private void updateUI() {
        mWifiProgress.setVisibility(View.GONE);
        //Initialize the switch
        mWifiSwitch.setChecked(true);
        mWifiManager.startScan();
        prepareResult();
        mScanAdapter = new WifiAdapter(M2MApp.getContext(), mMergeResult);
        mWifiListView.setAdapter(mScanAdapter);

        mWifiListView.setItemsCanFocus(true);
        // Keeps mSelectedItem on the highlighted row so refreshWifiList can restore it.
        mWifiListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedItem = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_wifi_settings;
    }

    @Override
    public void onConnectedClicked(Integer networkId) {
        Log.d(TAG, "onConnectedClicked, id : " + networkId);
        mWifiManager.removeNetwork(networkId);
        mWifiManager.saveConfiguration();
        tryRefreshConnection();
    }

    @Override
    public void onUnsavedAdded(String networkSSID, final String networkPass, String type, boolean save) {
        WifiConfigManager.configure(mWifiManager, networkSSID, networkPass, type, save);
        mWifiManager.saveConfiguration();
        if (save) {
            refreshWifiList();
        }
    }

    @Override
    public void onSavedRemoved(Integer networkId) {
        // After removal, reconnecting is attempted only when Wi-Fi is no longer connected.
        mWifiManager.removeNetwork(networkId);
        mWifiManager.saveConfiguration();
        if (!isConnectedToRouter()) {
            tryRefreshConnection();
        }
        refreshWifiList();
    }

    private void tryRefreshConnection() {
        enableConfigurations();
        mWifiManager.reassociate();
    }

    @Override
    public void onResume() {
        // setChecked calls the check listener whenever the switch state changes, so the switch and
        // the listener's view state follow the radio when the screen returns.
        if (mWifiManager.isWifiEnabled()) {
            mWifiSwitch.setChecked(true);
        } else {
            mWifiSwitch.setChecked(false);
        }
        super.onResume();
    }

    /**
     * A network id of -1 means the entry has no configuration, so nothing is enabled. Passing true
     * to enableNetwork disables the other networks.
     */
    private void updateNetwork(AccessPoint ap) {
        int netWorkId = ap.getNetworkId();
        if (netWorkId != -1) {
            mWifiManager.enableNetwork(netWorkId, true);
        }
    }

    @Override
    public void onSavedAdded(AccessPoint ap) {
        updateNetwork(ap);
        mWifiManager.saveConfiguration();
    }

    public void enableConfigurations() {
        mConfigurationList = mWifiManager.getConfiguredNetworks();
        if (mConfigurationList == null) {
            return;
        }
        // only the first configured network is enabled
        for (WifiConfiguration config : mConfigurationList) {
            mWifiManager.enableNetwork(config.networkId, false);
            break;
        }
    }

    /**
     * Adapter over the merged list; its reference is the same list object the fragment refills, so
     * refreshData mostly just notifies.
     */
    private class WifiAdapter extends BaseAdapter {

        private Context mContext;
        private List<AccessPoint> mData;

        public WifiAdapter(Context context,
                           List<AccessPoint> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the connected network moves to the top.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            WifiItemHolder holder;
            // Rows are recycled: a new view gets a holder stored in its tag, and a reused view
            // gets that holder back.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.wifi_item_holder, parent, false);
                holder = new WifiItemHolder(v);
                v.setTag(holder);
            } else {
                holder = (WifiItemHolder) v.getTag();
            }

            holder.bindConfig(mData.get(position));

            return v;
        }

        public void refreshData(List<AccessPoint> data) {
            // A null list is ignored, leaving the current data shown.
            if (data != null) {
                mData = data;
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Holds one row's views and the AccessPoint bound last, so a click acts on whichever network
     * the recycled row shows now.
     */
    private class WifiItemHolder implements View.OnClickListener {

        private AccessPoint mPoint;
        private TextView mName;
        private TextView mSubscription;
        private ImageView mSignal;
        private ImageView mBlock;

        public WifiItemHolder(View v) {
            v.setOnClickListener(this);
            mName = (TextView) v.findViewById(R.id.wifi_item_name);
            mSubscription = (TextView) v.findViewById(R.id.wifi_item_subscription);
            mSignal = (ImageView) v.findViewById(R.id.wifi_item_signal_image);
            mBlock = (ImageView) v.findViewById(R.id.wifi_item_block_image);
        }

        public void bindConfig(AccessPoint p) {
            mPoint = p;

            String connectedSsid = null;
            // The connected label is shown only while Wi-Fi reports connected and the
            // quote-stripped SSID matches this entry; otherwise the row shows saved or unsaved.
            if (isConnectedToRouter()) {
                connectedSsid = mWifiManager.getConnectionInfo().getSSID();
            }
            if (connectedSsid != null) {
                connectedSsid = connectedSsid.replaceAll("\"", "");
                if (connectedSsid.equals(p.getSsid())) {
                    mSubscription.setText(R.string.connected);
                } else {
                    if (p.isSaved()) {
                        mSubscription.setText(getText(R.string.wifi_settigs_saved));
                    } else {
                        mSubscription.setText(getText(R.string.wifi_settigs_unsaved));
                    }
                }
            } else {
                if (p.isSaved()) {
                    mSubscription.setText(getText(R.string.wifi_settigs_saved));
                } else {
                    mSubscription.setText(getText(R.string.wifi_settigs_unsaved));
                }
            }
            mName.setText(p.getSsid());
            // The lock icon is hidden only for entries whose security is NO_PASSWORD.
            if (p.getSecurity().equals(NetworkType.NO_PASSWORD.name())) {
                mBlock.setVisibility(View.INVISIBLE);
            } else {
                mBlock.setVisibility(View.VISIBLE);
            }
            if (p.getSignalLevel() == -10000) {
                mSignal.setVisibility(View.GONE);
            } else {
                mSignal.setVisibility(View.VISIBLE);
                mSignal.setImageResource(getSignal(p.getSignalLevel()));
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping the network in use opens the dialog with the connection's network id and
            // SSID; any other row opens it with the AccessPoint itself.
            String fullSssid = mWifiManager.getConnectionInfo().getSSID();
            if (fullSssid != null) {
                if (isConnectedToRouter()) {
                    String connectedSsid = fullSssid.replaceAll("\"", "");
                    if (mPoint.getSsid().equals(connectedSsid)) {
                        startAllert(WifiSettingsAddInfoDialog.newInstance(
                                mWifiManager.getConnectionInfo().getNetworkId(), connectedSsid));
                        return;
                    }
                }
            }
            startAllert(WifiSettingsAddInfoDialog.newInstance(mPoint));
        }

        private void startAllert(WifiSettingsAddInfoDialog dialog) {
            // Results come back to this fragment through the dialog's target; the tag is the same
            // one startManuallyAlert uses.
            dialog.setTargetFragment(WifiSettingsFragment.this, 0);
            dialog.show(getFragmentManager(), "add_friend_dialog");
        }
    }

    /**
     * Checks only the Wi-Fi NetworkInfo, not whichever network is the active one.
     */
    private boolean isConnectedToRouter() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi.isConnected()) {
            return true;
        }
        return false;
    }
}
