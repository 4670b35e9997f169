/*
 * Checks form fields for emptiness only; TextUtils.isEmpty treats null and "" as empty, while
 * whitespace passes.
 */
package com.briravel.m2m.controller;

import android.text.TextUtils;
import android.widget.EditText;

import com.briravel.m2m.R;

public class ValidateUtils {
    @Deprecated
    public static final String FIELD_IS_EMPTY = "Field is empty!";

    /**
     * Returns the fixed message when the input is empty and null when it is valid.
     */
    @Deprecated
    public static String emailValidation(String email) {
        if (TextUtils.isEmpty(email)) {
            return FIELD_IS_EMPTY;
        }
        return null;
    }

    /**
     * When the field is empty, sets the localized empty_email message as the field's error and
     * returns false, so callers only need to branch on the result.
     */
    public static boolean emailValidation(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError(editText.getResources().getString(R.string.empty_email));
            return false;
        }
        return true;
    }

    /**
     * Same contract as the string emailValidation: the fixed message when empty, null otherwise.
     */
    @Deprecated
    public static String passwordValidation(String password) {
        if (TextUtils.isEmpty(password)) {
            return FIELD_IS_EMPTY;
        }
        return null;
    }
}
