/*
 * Hosts the login screen as this activity's content fragment, passing the launching intent's
 * extras to it as arguments, and hides the toolbar. When the activity receives a new intent, the
 * login fragment is told it was disconnected. Buy-stream callbacks are passed on to the content
 * fragment.
 */
package com.briravel.m2m.tablet.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.listener.IBuyStreamCallback;
import com.briravel.m2m.fragment.LoginFragment;
import com.briravel.m2m.navigation.ContentActivity;

public class BaseLoginActivity extends ContentActivity implements IBuyStreamCallback {

    public static final String DISCONNECTED  = "disconnected";

    @Override
    protected Fragment onCreateContentFragment() {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }


    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        mToolBar.setVisibility(View.GONE);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The cast assumes the content fragment is the LoginFragment created in
        // onCreateContentFragment; the new intent itself is not read.
        LoginFragment mContentFrag = (LoginFragment) this.mContentFragment;


        mContentFrag.disconnected();
    }

    /**
     * The buy-stream dialog reports to its activity; the login form shown here hides it.
     */
    @Override
    public void hideBuyStreamScreen(boolean visible) {
        ((IBuyStreamCallback) mContentFragment).hideBuyStreamScreen(visible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_container;
    }
}
