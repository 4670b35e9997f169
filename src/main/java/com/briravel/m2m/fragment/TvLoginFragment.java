/*
 * Adapts the login screen for TV by adding a settings button, hiding the soft keyboard when the
 * login button's focus changes, and showing an exit dialog on Back. The activity is captured as an
 * ILogoutCallback in onAttach and released in onDetach. A successful login is reported through
 * that callback, and closing the buy-stream screen can trigger the login click again.
 */
package com.briravel.m2m.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.activity.SettingsActivity;
import com.briravel.m2m.callback.ILogoutCallback;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.util.PlatformDialog;

import model.setting.com.model.TvBuildUtils;

public class TvLoginFragment extends LoginFragment implements Injectable {
    protected Button mSettingsBtn;
    private ILogoutCallback mLogoutCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is stored only when the host activity implements ILogoutCallback; otherwise
        // the field stays null.
        if(activity instanceof ILogoutCallback) {
            mLogoutCallback = (ILogoutCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        mLogoutCallback = null;
        super.onDetach();
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // The button is bound before the superclass setup runs, so the field is already set for
        // anything that setup reaches.
        mSettingsBtn = bind(R.id.btn_settings, view);
        super.initComponents(inflater, view, savedInstanceState);
    }

    @Override
    protected void initButtonListeners() {
        super.initButtonListeners();
        mLoginBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is hidden on any focus change of the login button, whether focus is
                // gained or lost, because hasFocus is not checked.
                if (v != null){
                    InputMethodManager imm = (InputMethodManager) getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        mSettingsBtn.setText(textFont(getString(R.string.btn_settings_title)));
        mSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.goThere(getActivity());
            }
        });

        // The settings button stays visible only on builds where TvBuildUtils.isItSdmc() returns
        // true.
        if (!TvBuildUtils.isItSdmc()){
            mSettingsBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the title in a Spannable so the app font span can cover it; an empty title gives a
     * span of length zero.
     */
    private Spannable textFont(String title) {
        Spannable spannable = new SpannableString(title);
        // Apply the app font to the whole text
        spannable.setSpan(M2MApp.getAppFontSpan(), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit alert, but the method returns false for every key, so the event is
        // never reported as consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode){
            new PlatformDialog.Builder()
                    .withType(PlatformDialog.TYPE_ALERT)
                    .withAction(PlatformDialog.ACTION_EXIT_HOME)
                    .build(getActivity())
                    .show();
        }
        return false;
    }

    @Override
    protected void loginSuccess() {
        mLogoutCallback.login();
    }

    @Override
    public void hideBuyStreamScreen(boolean fromButton) {
        // When the screen was not closed from its own button, the login click listener is invoked
        // as if the login button had been pressed.
        mBuyStreamController.hide(getFragmentManager());
        if (!fromButton){
            mLoginClick.onClick(mLoginBtn);
        }
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.tv_login_fragment;
    }
}
