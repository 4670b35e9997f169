/*
 * Login screen activity whose content is a LoginFragment that takes the starting intent's extras
 * as its arguments. goThere starts it from any activity, and the back key does nothing here.
 */
package com.briravel.m2m.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.LoginFragment;
import com.briravel.m2m.tablet.activity.BaseLoginActivity;

public class LoginActivity extends BaseLoginActivity {

    @Override
    protected Fragment onCreateContentFragment() {

        LoginFragment fragment = new LoginFragment();
        // getExtras returns null when the intent carries no extras, and the fragment then gets
        // null arguments.
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras);

        return fragment;
    }

    public static void goThere(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the login screen
    }
}
