package com.briravel.m2m.util;

import android.util.Patterns;

/**
 * Checks that a string is an e-mail address.
 */
public class EmailValidator {

    private static final EmailValidator sInstance = new EmailValidator();

    public static EmailValidator get() {
        return sInstance;
    }

    public boolean validate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
