/*
 * A Dagger Factory for LoginPresenter. get() calls the action provider every time, so this class
 * caches no presenter or action. newLoginPresenter builds one from a given LoginAction without
 * using any provider.
 */
package com.briravel.m2m.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginAction> actionProvider;

  public LoginPresenter_Factory(Provider<LoginAction> actionProvider) {
    this.actionProvider = actionProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(actionProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<LoginAction> actionProvider) {
    return new LoginPresenter_Factory(actionProvider);
  }

  /** Proxies {@link LoginPresenter#LoginPresenter}. */
  public static LoginPresenter newLoginPresenter(LoginAction action) {
    return new LoginPresenter(action);
  }
}
