/*
 * Caches the text passed to setLogin and setPassword, and on onLoginClick forwards it with the
 * remember flag to its LoginAction, or reports error().
 */
package com.briravel.m2m.ui.login;

import android.text.Editable;

import javax.inject.Inject;

public class LoginPresenter {

    private LoginAction action;

    private String login;
    private String password;

    @Inject
    LoginPresenter(LoginAction action){
        this.action = action;
    }

    public void onLoginClick(boolean rememberMe) {

        // A null login counts as missing, but an empty login passes; only the password is also
        // checked for empty. For example, login "" with password "x" calls action.login("", "x",
        // rememberMe).
        if(login ==null || password == null || "".equals(password)){
            action.error();
        }else {
            action.login(login, password, rememberMe);
        }
    }

    public void setLogin(Editable editable) {
        login = editable.toString();
    }

    public void setPassword(Editable editable) {
        password = editable.toString();
    }
}
