/*
 * Handles the login button. With no network it broadcasts a failed "authentication" result locally
 * and stops. Otherwise it validates the email and then the password, setting a field error and
 * hiding the wait dialog on the first failure. When both pass, it shows the wait dialog and builds
 * a LoginHelper. If an account of the app's type exists, the first one is removed with a
 * LoginAccountManagerCallback wrapping the helper; otherwise the helper runs at once.
 */
package com.briravel.m2m.listener.onclick.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.LoginAccountManagerCallback;
import com.briravel.m2m.callback.LoginCallback;
import com.briravel.m2m.callback.LoginHelper;
import com.briravel.m2m.controller.ValidateUtils;
import com.briravel.m2m.util.NetworkUtils;

public class LoginClick implements View.OnClickListener {

    private Context mContext;
    BaseM2MApp mApp;


    private LoginCallback mLoginCallback;

    protected EditText mLoginEditText;
    protected EditText mPasswordEditText;



    public LoginClick(BaseM2MApp app, Context ctx, EditText loginEditText, EditText passwordEditText, LoginCallback loginCallback) {
        mApp = app;
        mContext = ctx;
        mLoginEditText = loginEditText;
        mPasswordEditText = passwordEditText;
        mLoginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        if(!NetworkUtils.isNetworkAvailable(mContext))
        {
            // Receivers of the "authentication" action get status false and a string resource id,
            // not text, as the description.
            Intent i = new Intent();
            i.setAction("authentication");
            i.putExtra("status", false);
            i.putExtra("description", R.string.autorize_no_internet_error);
            // Sent through M2MApp's context rather than mContext.
            LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(i);
            return;
        }

        String emailInvalid;
        String passwordInvalid;

        String email = mLoginEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        emailInvalid = ValidateUtils.emailValidation(email);
        if(!TextUtils.isEmpty(emailInvalid))
        {
            // The wait dialog is hidden on any validation failure; it is shown only after both
            // checks pass.
            mLoginCallback.hideWaitDialog();
            mLoginEditText.setError(emailInvalid);

            return;
        }

        passwordInvalid = ValidateUtils.passwordValidation(password);
        if(!TextUtils.isEmpty(passwordInvalid)) {
            mLoginCallback.hideWaitDialog();
            mPasswordEditText.setError(passwordInvalid);

            return;
        }

        mLoginCallback.showWaitDialog();
        final LoginHelper loginHelper = new LoginHelper(email, password);
        String accountType = mContext.getResources().getString(R.string.account_type);
        AccountManager accountManager = AccountManager.get(mContext);
        // Accounts are found by the type named in the account_type resource; only accounts[0] is
        // acted on when several exist.
        Account[] accounts = accountManager.getAccountsByType(accountType);


            // Account already exist
        if(accounts.length > 0) {
            // The helper is handed to the removal callback instead of being run here, so this
            // branch leaves the start of login to that callback.
            mApp.removeAccount(accounts[0], new LoginAccountManagerCallback(loginHelper));
        }
        // No account exists
        else {
            loginHelper.run();
        }


    }
}
