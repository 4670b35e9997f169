/*
 * Account authenticator that supplies auth tokens by logging in again with the account's stored
 * password. The constructor fills the HTTP controller, socket controller and user repository
 * through AppInjector. getAuthToken passes them to a LoginCallBack subclass and answers the
 * AccountAuthenticatorResponse later, from the login callbacks. Account removal is always allowed,
 * and editing, adding, confirming, updating, labelling and feature queries log their name and
 * throw UnsupportedOperationException.
 */
package com.briravel.m2m.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.briravel.m2m.callback.loader.LoginCallBack;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.model.retrofit.LoginModel;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class Authenticator extends AbstractAccountAuthenticator {

	/**
	 * Log tag taken from the class's canonical name.
	 */
	public static final String TAG = Authenticator.class.getCanonicalName();

	/**
	 * Context given at construction; getAuthToken uses it to reach the AccountManager.
	 */
	private Context mContext;

	@Inject HTTPController httpController;

	@Inject SocketIOController socketIOController;

    @Inject UserRepository repository;


	public Authenticator(Context context) {
		super(context);
		mContext = context;
		// Injection runs in the constructor, so the three injected fields are set before any
		// authenticator call can use them.
		AppInjector.inject(this);
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse arg0,
                                 String arg1) {
		Log.d(TAG, "editProperties");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType, String authTokenType, String[] requiredFeatures,
                             Bundle options) throws NetworkErrorException {
		Log.d(TAG, "addAccount");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account, Bundle options) throws NetworkErrorException {
		Log.d(TAG, "confirmCredentials");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response,
			Account account) {
		Log.d(TAG, "getAccountRemovalAllowed");
		final Bundle result = new Bundle();
		// KEY_BOOLEAN_RESULT set to true lets the AccountManager remove the account; nothing about
		// the account is checked.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
		return result;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle options)
			throws NetworkErrorException {
		
		AccountManager accMan = AccountManager.get(mContext);
		// Each token request performs a full login with the password stored on the account; no
		// cached token is consulted here.
		String userName = account.name;
        String pass = accMan.getPassword(account);
		// The login result is handled by LoginCallBack, which then answers the response with the
		// token or the error. This method does not wait for it.
		httpController.login(account.name, pass, new LoginCallBack(userName,socketIOController, repository) {
			@Override
			public void onResponse(Call<LoginModel> call, Response<LoginModel> reply) {
				// The base LoginCallBack handling runs first, then the reply is turned into the
				// answer for the response.
				super.onResponse(call, reply);
				String token = reply.body() == null ? null : reply.body().getToken();
				// A missing body gives a null token, and TextUtils.isEmpty treats null and an
				// empty string alike, so both end as ERROR_CODE_BAD_AUTHENTICATION.
				if (TextUtils.isEmpty(token)) {
					response.onError(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, "login refused");
					return;
				}
				// On success the bundle carries the account name, account type and token keys that
				// AccountManager expects from getAuthToken.
				Bundle result = new Bundle();
				result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
				result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
				result.putString(AccountManager.KEY_AUTHTOKEN, token);
				response.onResult(result);
			}

			@Override
			public void onFailure(Call<LoginModel> call, Throwable t) {
				super.onFailure(call, t);
				// String.valueOf turns a null exception message into the text "null", so onError
				// is never given a null message.
				response.onError(AccountManager.ERROR_CODE_NETWORK_ERROR, String.valueOf(t.getMessage()));
			}
		});
		// null tells the AccountManager that the answer comes through the response.
		return null;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		Log.d(TAG, "getAuthTokenLabel");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account, String authTokenType, Bundle options)
			throws NetworkErrorException {
		Log.d(TAG, "updateCredentials");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response,
			Account account, String[] features) throws NetworkErrorException {
		Log.d(TAG, "hasFeatures");
		throw new UnsupportedOperationException();
	}
}
