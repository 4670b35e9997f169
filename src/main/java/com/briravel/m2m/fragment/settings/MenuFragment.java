/*
 * Shows the main menu and routes each entry click. The TV guide and logout entries send local
 * broadcasts, and the stream entry calls the host activity. The on-demand and settings entries put
 * a child ContentFragment in the menu content area. onSwitch builds that child by reflection and
 * records its class; the class is saved in instance state and used to rebuild the child after
 * recreation. Back and key events reach the child only while a class is recorded, and the clicked
 * entry is tracked so one entry stays selected.
 */
package com.briravel.m2m.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.dialog.OnStreamSettings;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.fragment.FullTvGuideFragment;
import com.briravel.m2m.fragment.OnDemandEpgFragment;
import com.briravel.m2m.navigation.ContentFragment;

import java.lang.reflect.InvocationTargetException;

import model.setting.com.model.TvBuildUtils;

public class MenuFragment extends BaseFragment {

    /**
     * Action of the local broadcast that asks a listener to show a fragment class;
     * SELECTED_FRAGMENT_KEY names both its extra and the saved-state entry.
     */
    public static String SELECTED_FRAGMENT_ACTION = "com.briravel.m2m.fragment.settings.MenuFragment.SELECTED_FRAGMENT_ACTION";
    public static String SELECTED_FRAGMENT_KEY = "SELECTED_FRAGMENT_KEY";

    private ContentFragment mCurrentFragment;

    private Class<? extends ContentFragment> mCurrentFragmentClass;

    /**
     * ID of the entry marked selected, or -1 before any click reaches the selection step.
     */
    private int mPreviousSelectedId = -1;

    protected RelativeLayout mSettingsLayout;

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        mSettingsLayout = (RelativeLayout)bind(R.id.settings_epg, view);

        attachClickListenerToGroup(view, clickListener,
                R.id.settings_stream,
                R.id.tv_guide_epg,
                R.id.on_demand_epg,
                R.id.recording_epg,
                R.id.settings_epg,
                R.id.logout);
        if (savedInstanceState != null) {
            // The class comes back as a Serializable and is cast; onSwitch then builds a new
            // instance of it rather than reusing an old one.
            Class<? extends ContentFragment> fragmentClass = (Class<? extends ContentFragment>) savedInstanceState
                    .getSerializable(SELECTED_FRAGMENT_KEY);
            mCurrentFragmentClass = fragmentClass;
            if (mCurrentFragmentClass != null)
                onSwitch(mCurrentFragmentClass);
        }

        // settings entry is only shown on SDMC builds
        if (!TvBuildUtils.isItSdmc()) {
            mSettingsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Null when no child is open, which on restore means nothing is rebuilt.
        outState.putSerializable(SELECTED_FRAGMENT_KEY,mCurrentFragmentClass);
    }



    @Override
    public boolean onBackButtonPressed() {
        // With no child open, false leaves back handling to the caller.
        if(mCurrentFragmentClass != null) {
            return onBackButtonPressedInternal(mCurrentFragment, new Runnable() {
                @Override
                public void run() {
                    // Clearing the class stops key forwarding and lets the next click on the same
                    // entry build its fragment again.
                    mCurrentFragmentClass = null;
                    requestFocus();
                }
            });
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down goes to the child only while both the class and the instance are set; otherwise
        // false.
        return (mCurrentFragmentClass!=null && mCurrentFragment!= null && mCurrentFragment.onKeyDown(keyCode, event));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (mCurrentFragmentClass!=null && mCurrentFragment!= null && mCurrentFragment.onKeyUp(keyCode, event));
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.menu_layout;
    }

    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only containers are recolored: their first child, if it is a TextView, turns blue on
            // focus and white when focus leaves.
            if ( !(view instanceof ViewGroup) )
                return;
            ViewGroup relativelayout = (ViewGroup) view;
            if( relativelayout.getChildAt(0) != null && relativelayout.getChildAt(0) instanceof TextView){
                if(hasFocus){
                    ( (TextView)(relativelayout.getChildAt(0)) ).setTextColor(getResources().getColor(R.color.label_blue_focused));
                }else{
                    ( (TextView)(relativelayout.getChildAt(0)) ).setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Stays null for entries that open no child, such as recording.
            Class<? extends ContentFragment> fragmentClazz = null;
            switch (view.getId()) {

                case R.id.tv_guide_epg:
                    // the TV guide is opened by whoever listens to the selection broadcast
                    Intent selectedIntent = new Intent();
                    selectedIntent.setAction(SELECTED_FRAGMENT_ACTION);
                    selectedIntent.putExtra(SELECTED_FRAGMENT_KEY, FullTvGuideFragment.class);
                    LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(selectedIntent);
                    // Returns before the selection step, so the highlighted entry does not change.
                    return;
                case R.id.on_demand_epg:
                    fragmentClazz = OnDemandEpgFragment.class;
                    break;
                case R.id.recording_epg:
                    // Recording still moves the highlight but opens nothing and leaves the current
                    // child in place.
                    fragmentClazz = null;
                    break;
                case R.id.settings_epg:
                    fragmentClazz = SettingsFullSettingsHolderFragment.class;
                    break;
                case R.id.logout:
                    Intent intent = new Intent("logout");
                    LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
                    return;
                case R.id.settings_stream:
                    FragmentActivity activity = getActivity();
                    // If the host does not implement OnStreamSettings, the click is only logged.
                    if (activity != null && activity instanceof OnStreamSettings) {
                        ((OnStreamSettings) activity).onShowStreamSettingsPressed();
                    } else {
                        Log.d(TAG, "Do nothing. Host activity is not implementing OnStreamSettings");
                    }
                    return;
                default:
                    return;

            }

            if (mPreviousSelectedId != -1) {
                // Clears the previous entry's highlight so one entry stays selected.
                getView().findViewById(mPreviousSelectedId).setSelected(false);
            }

            mPreviousSelectedId = view.getId();
            view.setSelected(true);
            onNewSelectedId(view.getId());

            // A second click on the entry whose fragment is shown keeps that instance instead of
            // rebuilding it.
            if (mCurrentFragmentClass != null && mCurrentFragmentClass.equals(fragmentClazz)) {
                return;
            }

            if(fragmentClazz != null) {
                onSwitch(fragmentClazz);
            }

        }
    };


    void attachClickListenerToGroup(View group, View.OnClickListener listener, int...ids ) {
        // Views not found under the group are skipped.
        for (int i = 0; i < ids.length; i++) {
            View v = group.findViewById(ids[i]);
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }
    void attachFocusListenerToGroup(View group, View.OnClickListener listener, int...ids ) {
        for (int i = 0; i < ids.length; i++) {
            View v = group.findViewById(ids[i]);
            if (v != null) {
                v.setOnFocusChangeListener(focusListener);
            }
        }
    }

    @Override
    protected boolean isFromTargetFocusListView(int resId) {
        // True when the ID belongs to a view inside the activity's sv_epg_layout.
        return getActivity().findViewById(R.id.sv_epg_layout).findViewById(resId) != null;
    }

    private void onSwitch(@NonNull Class<? extends ContentFragment> fragmentClazz) {
        try {
            // Needs a public no-argument constructor; any reflection failure below is logged and
            // leaves the current child and class unchanged.
            ContentFragment fragment = fragmentClazz.getConstructor().newInstance();
            // The new child replaces whatever is in the menu content area and is tagged with its
            // class name.
            getChildFragmentManager().beginTransaction().replace(getMenuContentId(), fragment,
                    fragmentClazz.getName()).commit();
            // The fields change only once the build and the commit call have both succeeded.
            mCurrentFragment = fragment;
            mCurrentFragmentClass = fragmentClazz;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, e.toString(), e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.toString(), e);
        } catch (java.lang.InstantiationException e) {
            Log.e(TAG, e.toString(), e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    private int getMenuContentId() {
        return R.id.menuContent;
    }
}
