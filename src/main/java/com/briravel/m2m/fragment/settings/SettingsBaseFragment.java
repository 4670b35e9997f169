/*
 * Base for settings screens. onCreateView inflates getTargetLayout and passes the view to
 * initComponents. onViewCreated paints the menu background unless the activity intent sets
 * FULL_SCREEN_MODE. onDetach gathers subclass preference writes through onPutToSharedPreferences
 * into one editor and applies them.
 */
package com.briravel.m2m.fragment.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.fragment.BaseFragment;

public abstract class SettingsBaseFragment extends BaseFragment {



    @Override
    public void onDetach() {
        super.onDetach();
        SharedPreferences.Editor prefs = getPref().edit();
        onPutToSharedPreferences(prefs);
        // apply commits the whole batch in one step, after every subclass write has been added.
        prefs.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getTargetLayout(), container, false);
        initComponents(inflater,view,savedInstanceState);



        return view;
    }

    /**
     * Does nothing by default; subclasses add their preferences to the shared editor.
     */
    protected void onPutToSharedPreferences(SharedPreferences.Editor prefs) {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(!isFromLogInScreen()) {
            view.setBackgroundColor(getResources().getColor(R.color.menu_bg));
        }
    }

    protected static SharedPreferences getPref() {
        return M2MApp.getPref();
    }

    private boolean isFromLogInScreen() {
    // A missing extra counts as false, so the background is painted.
    return getActivity().getIntent().getBooleanExtra("FULL_SCREEN_MODE", false);
}


}
