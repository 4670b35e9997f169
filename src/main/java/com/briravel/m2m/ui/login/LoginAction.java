/*
 * The two outcomes of LoginPresenter.onLoginClick: a login with the cached credentials, or error()
 * when they are incomplete.
 */
package com.briravel.m2m.ui.login;

public interface LoginAction {

    void login(String user, String pass, boolean rememberMe);

    void error();
}
