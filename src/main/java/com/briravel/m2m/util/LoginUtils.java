/*
 * Saves one username in a private SharedPreferences file and reads it back, returning an empty
 * string when nothing has been saved yet.
 */
package com.briravel.m2m.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUtils {

    public static final String PREFERENCES_NAME = "login";
    public static final String PREF_LOGIN = "username";

    public static void saveLogin(Context context, String username) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_LOGIN, username);
        // commit blocks until the write finishes and returns whether it succeeded; that result is
        // ignored here.
        editor.commit();
    }

    public static String getSavedUsername(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(PREF_LOGIN, "");
    }
}
