/*
 * Holds a login and password and, when run, registers an Android account of the app's account type
 * under that login and then asks AccountManager for its auth token. The injected BaseM2MApp
 * receives the new account. LoginAccountManagerCallback calls run once older accounts of the type
 * are gone.
 */
package com.briravel.m2m.callback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.di.AppInjector;

import javax.inject.Inject;

public class LoginHelper {
    private String mLogin;
    private String mPassword;

    @Inject
    BaseM2MApp mApp;

    public LoginHelper(String login, String password) {
        // Must run before run, which passes mApp to loginToServer.
        AppInjector.inject(this);
        mLogin = login;
        mPassword = password;
    }

    public void run() {
        loginToServer(mApp, mLogin, mPassword);
    }

    private void loginToServer(BaseM2MApp m2m, String login, String password) {
        Context context = M2MApp.getContext();
        String accountType = context.getResources().getString(R.string.account_type);
        // The login string itself becomes the account name.
        final Account account = new Account(login, accountType);
        AccountManager accountManager = AccountManager.get(context);
        // addAccountExplicitly returns false when the account cannot be added; then the app keeps
        // its previous account and sync is not turned on, but the token request below still
        // happens.
        if (accountManager.addAccountExplicitly(account, password, null)) {
            m2m.setAccount(account);
            // Enable automatic sync for this account
            ContentResolver.setSyncAutomatically(account, context.getString(R.string.authority), true);
        }
        // With notifyAuthFailure false, no authentication notification is raised on failure, and
        // the callback only logs without reading the future; a null handler delivers it on the
        // main thread.
        accountManager.getAuthToken(account, accountType, Bundle.EMPTY, false, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                Log.d("DATA", "RESULT login");
            }
        }, null);

    }
}
