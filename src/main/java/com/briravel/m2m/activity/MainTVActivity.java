/*
 * Keeps one content fragment in the TV activity's container and swaps it between a login screen
 * and a full-screen TV screen. The choice depends on whether the injected app object has an
 * account. Playback, progress, error, key, back and stream callbacks are passed to whichever
 * fragment is current, some only when that fragment implements the matching interface. A LOGIN/TV
 * state is updated when fragments are chosen or swapped, and it is kept across instance-state
 * saves.
 */
package com.briravel.m2m.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.FactoryResetObserver;
import com.briravel.m2m.callback.ILogoutCallback;
import com.briravel.m2m.callback.IRestartTurnOffTimer;
import com.briravel.m2m.callback.IShowChannelCallback;
import com.briravel.m2m.callback.listener.IBuyStreamCallback;
import com.briravel.m2m.dialog.OnStreamSettings;
import com.briravel.m2m.enums.FullScreenVideoState;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.fragment.TVFullScreenTVFragment;
import com.briravel.m2m.fragment.TvLoginFragment;
import com.briravel.m2m.navigation.NavigationDrawerFragment;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import model.setting.com.model.EthernetMainActivityModel;

public class MainTVActivity
		extends MainTVActivityBase<BaseFragment>
		implements ILogoutCallback,
		DialogInterface.OnKeyListener,
		IShowChannelCallback,
		NavigationDrawerFragment.NavigationDrawerCallbacks,
		FactoryResetObserver,
		IBuyStreamCallback,
		IRestartTurnOffTimer,
		OnStreamSettings,
		HasActivityInjector, HasSupportFragmentInjector {
	/**
	 * Uses the fully qualified class name, not the simple name; the log calls below use the login
	 * fragment's tag instead.
	 */
	public static final String TAG = MainTVActivity.class.getName();

	/**
	 * Returned from activityInjector() so Dagger's Android support can inject activities through
	 * this one.
	 */
	@Inject
	DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
	@Inject
	DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

	/**
	 * Is null until onCreateContentFragment, onRestoreInstanceState or a login/logout sets it; a
	 * restore from a bundle without "state" also leaves it null.
	 */
	private State mState;

	@Override
	public void onShowStreamSettingsPressed() {
		// If the current fragment does not implement OnStreamSettings, the press is silently
		// ignored.
		if (mContentFragment instanceof OnStreamSettings) {
			((OnStreamSettings) mContentFragment).onShowStreamSettingsPressed();
		}
	}

	@Override
	public AndroidInjector<Activity> activityInjector() {
		return dispatchingAndroidInjector;
	}

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return fragmentDispatchingAndroidInjector;
	}


	/**
	 * Only used by logoutViaTimer, to end the socket session before the screen switches to login.
	 */
	@Inject
	SocketIOController socketIOController;

	/**
	 * A non-null getAccount() is the only test used to pick TV over login.
	 */
	@Inject
	BaseM2MApp mApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		turnOnEthernet();
		// Keeps the display on while this window is visible, so the TV screen does not sleep
		// during playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	private void turnOnEthernet() {
		new EthernetMainActivityModel().turnOnEthernet(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onFactoryResetFinished() {
		replace(new TvLoginFragment());
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// The drawer position is passed through unchanged as the channel index; it is dropped
		// while the login fragment is shown.
		if (mContentFragment instanceof TVFullScreenTVFragment) {
			((TVFullScreenTVFragment) mContentFragment).goToChannel(position);
		}
	}

	@Override
	public void showProgress() {
		// These delegations skip the type check and rely on mContentFragment being set before any
		// of them is called.
		mContentFragment.showProgress();
	}

	@Override
	public void hideProgress() {
		mContentFragment.hideProgress();
	}

	@Override
	public void showError(String errorMessage) {
		mContentFragment.showError(errorMessage);
	}

	@Override
	public void showError(@StringRes int errorId) {
		mContentFragment.showError(errorId);
	}

	@Override
	public void hiderError() {
		mContentFragment.hiderError();
	}

	@Override
	public void playing(FullScreenVideoState state) {
		mContentFragment.playing(state);
	}

	@Override
	public void error() {
		mContentFragment.error();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main_tv;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// State is an enum, so it can be stored with putSerializable and read back under the same
		// "state" key.
		outState.putSerializable("state", this.mState);
	}

	@Override
	protected void onRestoreInstanceState(@NonNull Bundle save) {
		super.onRestoreInstanceState(save);
		mState = (State) save.getSerializable("state");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// The fragment gets the key first; the activity's default handling runs only when the
		// fragment returns false, because || short-circuits.
		return mContentFragment.onKeyDown(keyCode, keyEvent) || super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
		return mContentFragment.onKeyUp(keyCode, keyEvent) || super.onKeyUp(keyCode, keyEvent);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// A dialog's key event reaches only a fragment that implements OnKeyListener; returning
		// false lets the dialog handle the key itself.
		if (mContentFragment instanceof DialogInterface.OnKeyListener) {
			return ((DialogInterface.OnKeyListener) mContentFragment).onKey(dialog, keyCode, event);
		}
		return false;
	}

	@Override
	protected BaseFragment onCreateContentFragment() {
		Log.d(TvLoginFragment.TAG, "onCreateContentFragment");
		// For example, with no account the state stays LOGIN and TvLoginFragment is returned; with
		// an account it becomes TV and the TV fragment is returned.
		mState = State.LOGIN;
		if (mApp.getAccount() != null) {
			mState = State.TV;
			return new TVFullScreenTVFragment();
		} else {
			return new TvLoginFragment();
		}
	}

	@Override
	protected void afterSetUpContentFragment() {
		// Recomputes the state from the same account check, so mState matches the account once the
		// fragment is in place.
		if (mApp.getAccount() != null) {
			mState = State.TV;
		} else {
			mState = State.LOGIN;
		}
	}

	@Override
	public void onBackPressed() {
		// A true result means the fragment consumed the press; super.onBackPressed is never
		// called, so back does not finish the activity from here.
		if (!mContentFragment.onBackButtonPressed()) {
			internalBackPressedProcessing();
		}
	}

	/**
	 * Scroll and video-removal notifications are deliberately no-ops in this activity.
	 */
	@Override
	public void onScroll(float scrollDistance) {
	}

	@Override
	public void removeVideoFragment() {
	}

	@Override
	public void restartTurnOffTimer() {
		if (mContentFragment instanceof IRestartTurnOffTimer) {
			((IRestartTurnOffTimer) mContentFragment).restartTurnOffTimer();
		}
	}

	@Override
	public void logoutViaTimer() {
		// Logs out the socket session first, then switches locally to the login screen.
		socketIOController.logout();
		logout();
	}

	private void internalBackPressedProcessing() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Pops synchronously; on an empty back stack it returns false, and the result is ignored.
		fragmentManager.popBackStackImmediate();
	}

	@Override
	public void logout() {
		mState = State.LOGIN;
		replace(new TvLoginFragment());
	}

	@Override
	public void login() {
		Log.d(TvLoginFragment.TAG, "login");
		replace(new TVFullScreenTVFragment());
		mState = State.TV;
	}

	private void replace(BaseFragment fragment) {
		// The field is set before the transaction, so delegated calls target the new fragment at
		// once, even though commit() runs later and its view may not exist yet.
		mContentFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.container, mContentFragment).commit();
	}

	/**
	 * Casts without a check, so it throws ClassCastException unless the current fragment
	 * implements IBuyStreamCallback.
	 */
	@Override
	public void hideBuyStreamScreen(boolean showRating) {
		((IBuyStreamCallback) mContentFragment).hideBuyStreamScreen(showRating);
	}

	/**
	 * Serializable as an enum, which lets it travel in the saved-instance Bundle.
	 */
	enum State {
		LOGIN,
		TV
	}
}
