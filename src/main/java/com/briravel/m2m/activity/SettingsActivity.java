/*
 * Shows a full-settings holder fragment as the only content and hides the inherited toolbar.
 * Static goThere helpers build the launch intent and start the activity, with an optional
 * transition or a fallback to the application context. The activity closes itself when the home
 * button is pressed or a factory reset finishes.
 */
package com.briravel.m2m.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.FactoryResetObserver;
import com.briravel.m2m.fragment.settings.SettingsFullSettingsHolderFragment;
import com.briravel.m2m.navigation.ContentActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class SettingsActivity extends ContentActivity<SettingsFullSettingsHolderFragment> implements FactoryResetObserver,
		HasSupportFragmentInjector {
	/**
	 * Returned from supportFragmentInjector() so the settings fragments can be injected by Dagger.
	 */
	@Inject
	DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getToolBar().setVisibility(View.GONE);
	}

	@Override
	protected SettingsFullSettingsHolderFragment onCreateContentFragment() {
		return new SettingsFullSettingsHolderFragment();
	}

	/**
	 * The two animation resource ids are applied right after startActivity, which is when
	 * overridePendingTransition takes effect.
	 */
	public static void goThere(Activity activity, int slide_in_right, int slide_out_left) {
		Intent intent = createIntent(activity);
		activity.startActivity(intent);
		activity.overridePendingTransition(slide_in_right, slide_out_left);
	}

	@NonNull
	private static Intent createIntent(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		// Every intent built here carries FULL_SCREEN_MODE set to true.
		intent.putExtra("FULL_SCREEN_MODE", true);
		return intent;
	}

	public static void goThere(Context context) {
		Intent intent;
		// With no caller context the application context is used, and Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
		if (context == null) {
			context = M2MApp.getContext();
			intent = createIntent(context);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = createIntent(context);
		}
		context.startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home/up finishes the activity and plays the reverse slide; any other item goes to the
		// default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return fragmentDispatchingAndroidInjector;
	}

	@Override
	public void onFactoryResetFinished() {
		// After a factory reset the settings screen just closes and returns to whatever started
		// it.
		finish();
	}
}
