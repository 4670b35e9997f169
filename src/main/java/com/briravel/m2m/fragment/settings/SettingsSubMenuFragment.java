/*
 * Shows the list of settings sections and tells the rest of the screen which section page to show.
 * A click maps the view id to a page fragment class, moves the highlight from the previous entry
 * to the clicked one, and sends the class as a local broadcast under SELECTED_FRAGMENT_ACTION. The
 * current class is saved with the instance state, so after recreation the same page is broadcast
 * again, with the general page as the fallback.
 */
package com.briravel.m2m.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.fragment.settings.ethernet.EthernetSettingsFragment;
import com.briravel.m2m.fragment.settings.wifi.WifiSettingsFragment;

public class SettingsSubMenuFragment extends BaseFragment {

    /**
     * Action and extra key of the local broadcast; the extra holds a Fragment class, sent as a
     * Serializable.
     */
    public static String SELECTED_FRAGMENT_ACTION = "com.briravel.m2m.fragment.settings.SettingsSubMenuFragment.SELECTED_FRAGMENT_ACTION";
    public static String SELECTED_FRAGMENT_KEY = "SELECTED_FRAGMENT_KEY";

    private Class<? extends Fragment> mCurrentFragmentClass;
    /**
     * Id of the highlighted entry, or -1 when none is; it is not saved with the instance state.
     */
    private int mPreviousSelectedId = -1;

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        onClickGroup(view, mListener,R.id.general_settings, R.id.display_settings, R.id.sound_settings, R.id.wifi_settings, R.id.ethernet_settings);
        if (savedInstanceState != null) {
            mCurrentFragmentClass = (Class<? extends Fragment>) savedInstanceState.getSerializable(SELECTED_FRAGMENT_KEY);
            if (mCurrentFragmentClass == null) {
                mCurrentFragmentClass = GeneralSettingsFragment.class;
            }
        } else {
            mCurrentFragmentClass = GeneralSettingsFragment.class;
        }
        // Broadcasts the starting class so a page shows without any click. Posted, so it is sent
        // once the container, which registers its receiver on resume, can hear it.
        view.post(() -> onSwitch(mCurrentFragmentClass));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SELECTED_FRAGMENT_KEY, mCurrentFragmentClass);
    }

    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids other than the five section entries reach the default branch and leave the
            // selection and highlight untouched.
            Class clazz = null;
            switch (v.getId()) {
                case R.id.general_settings:
                    clazz = GeneralSettingsFragment.class;
                    break;
                case R.id.display_settings:
                    clazz = DisplaySettingsFragment.class;
                    break;
                case R.id.sound_settings:
                    clazz = SoundSettingsFragment.class;
                    break;
                case R.id.wifi_settings:
                    clazz = WifiSettingsFragment.class;
                    break;
                case R.id.ethernet_settings:
                    clazz = EthernetSettingsFragment.class;
                    break;
                default:
                    return;
            }
            // Clears the old highlight before setting the new one, so at most one entry is marked
            // selected.
            if (mPreviousSelectedId != -1){
                View view =  getView().findViewById(mPreviousSelectedId);
                view.setSelected(false);
            }
            mPreviousSelectedId = v.getId();
            mCurrentFragmentClass = clazz;
            v.setSelected(true);
            onNewSelectedId(v.getId());
            onSwitch(clazz);
        }
    };

    /**
     * Attaches the listener to each id found under view; ids absent from the layout are skipped
     * rather than failing.
     */
    void onClickGroup(View view, View.OnClickListener listener, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            View targetView = view.findViewById(ids[i]);
            if (targetView != null) {
                targetView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Only sends the class; which page appears is decided by any receiver registered for this
     * action with the app's LocalBroadcastManager.
     */
    private void onSwitch(Class<? extends Fragment> clazz) {
        Intent intent = new Intent(SELECTED_FRAGMENT_ACTION);
        intent.putExtra(SELECTED_FRAGMENT_KEY, clazz);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    protected boolean isFromTargetFocusListView(int targetId) {
        return getView().findViewById(targetId) != null;
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_settings_list;
    }
}
