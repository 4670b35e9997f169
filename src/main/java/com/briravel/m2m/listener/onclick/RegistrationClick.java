/*
 * Validates the email and password fields on click and, when both pass, shows the wait dialog
 * through the registration callback. Email is checked first, and its error message stops the flow
 * before the password is looked at. The httpController field is filled by the Dagger members
 * injector, not by the constructor.
 */
package com.briravel.m2m.listener.onclick;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.briravel.m2m.callback.RegistrationRetrofitCallback;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.controller.ValidateUtils;

import javax.inject.Inject;

public class RegistrationClick implements View.OnClickListener {

    @Inject
    HTTPController httpController;

    protected EditText mLoginEditText;
    protected EditText mPasswordEditText;
    private RegistrationRetrofitCallback mRegistrationCallback;



    public RegistrationClick(EditText loginEditText, EditText passwordEditText, RegistrationRetrofitCallback registrationCallback) {
        mLoginEditText = loginEditText;
        mPasswordEditText = passwordEditText;
        mRegistrationCallback = registrationCallback;
    }



    @Override
    public void onClick(View v) {
            String email = mLoginEditText.getText().toString();
            String password = mPasswordEditText.getText().toString();

            // The helpers return an error message; TextUtils.isEmpty treats both null and "" as no
            // error, which lets the flow go on.
            String emailInvalid = ValidateUtils.emailValidation(email);
            if (!TextUtils.isEmpty(emailInvalid)) {
                mLoginEditText.setError(emailInvalid);
            } else {
                String passwordInvalid = ValidateUtils.passwordValidation(password);
                if (!TextUtils.isEmpty(passwordInvalid)) {
                    mPasswordEditText.setError(passwordInvalid);
                } else {
                    registrateOnServer(email, password);
                }
            }
    }


    private void registrateOnServer(String login, String password) {

        mRegistrationCallback.showWaitDialog();
    }
}
