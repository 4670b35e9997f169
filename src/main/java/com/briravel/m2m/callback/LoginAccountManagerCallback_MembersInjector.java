/*
 * Dagger MembersInjector that sets the mApp field of LoginAccountManagerCallback from a Provider.
 * injectMembers checks the instance for null first, while injectMApp does the same assignment
 * without that check.
 */
package com.briravel.m2m.callback;

import com.briravel.m2m.BaseM2MApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAccountManagerCallback_MembersInjector implements MembersInjector<LoginAccountManagerCallback> {
  private final Provider<BaseM2MApp> mAppProvider;

  public LoginAccountManagerCallback_MembersInjector(Provider<BaseM2MApp> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<LoginAccountManagerCallback> create(
      Provider<BaseM2MApp> mAppProvider) {
    return new LoginAccountManagerCallback_MembersInjector(mAppProvider);
  }

  @Override
  public void injectMembers(LoginAccountManagerCallback instance) {
    if (instance == null) {
      // Fails early with a message instead of a bare NullPointerException from the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection; whether it returns the same app object depends on how
    // the binding is scoped.
    instance.mApp = mAppProvider.get();
  }

  public static void injectMApp(
      LoginAccountManagerCallback instance, Provider<BaseM2MApp> mAppProvider) {
    instance.mApp = mAppProvider.get();
  }
}
