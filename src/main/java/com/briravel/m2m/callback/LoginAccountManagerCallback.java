/*
 * AccountManagerCallback that clears accounts of the app's account type before a login. Each run
 * removes the first such account through BaseM2MApp.removeAccount, handing over itself as the
 * callback; once none are left, it runs the LoginHelper, which adds the new account. The account
 * type and AccountManager are read once in the constructor.
 */
package com.briravel.m2m.callback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.di.AppInjector;

import javax.inject.Inject;

public class LoginAccountManagerCallback implements AccountManagerCallback {
    private LoginHelper mHelper;

    @Inject
    BaseM2MApp mApp;
    private String mAccountType;
    private AccountManager mAccountManager;

    public LoginAccountManagerCallback(LoginHelper helper) {
        // Injection fills mApp and must come first, since run calls removeAccount on it.
        AppInjector.inject(this);
        Context ctx = M2MApp.getContext();
        mAccountType = M2MApp.getContext().getResources().getString(R.string.account_type);
        mAccountManager = AccountManager.get(ctx);
        mHelper = helper;
    }

    @Override
    public void run(AccountManagerFuture future) {

        // Remove existing accounts one by one before logging in
        Account[] accounts = mAccountManager.getAccountsByType(mAccountType);

        if (accounts.length > 0) {
            // Only one account is removed per run, and this object is passed on as the callback
            // for that removal.
            mApp.removeAccount(accounts[0], this);
        } else {
            // With no accounts of the type left, the stored credentials are used to log in.
            mHelper.run();
        }

    }

    public LoginHelper getHelper() {
        return mHelper;
    }
}
