/*
 * Dagger MembersInjector that sets LoginHelper's mApp field from a Provider. injectMembers rejects
 * a null instance, while the static injectMApp assigns the field directly.
 */
package com.briravel.m2m.callback;

import com.briravel.m2m.BaseM2MApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHelper_MembersInjector implements MembersInjector<LoginHelper> {
  private final Provider<BaseM2MApp> mAppProvider;

  public LoginHelper_MembersInjector(Provider<BaseM2MApp> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<LoginHelper> create(Provider<BaseM2MApp> mAppProvider) {
    return new LoginHelper_MembersInjector(mAppProvider);
  }

  @Override
  public void injectMembers(LoginHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh Provider.get call is made for each injected instance.
    instance.mApp = mAppProvider.get();
  }

  public static void injectMApp(LoginHelper instance, Provider<BaseM2MApp> mAppProvider) {
    instance.mApp = mAppProvider.get();
  }
}
