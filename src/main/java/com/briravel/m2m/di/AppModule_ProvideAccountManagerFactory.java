/*
 * Creates the AccountManager for the graph by calling AppModule's provider with the app taken from
 * the given provider. get() fetches the app on every call and keeps no instance of its own. A null
 * result from the module raises NullPointerException with the given message.
 */
package com.briravel.m2m.di;

import android.accounts.AccountManager;

import com.briravel.m2m.BaseM2MApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManagerFactory
    implements Factory<AccountManager> {
  private final AppModule module;

  private final Provider<BaseM2MApp> appProvider;

  public AppModule_ProvideAccountManagerFactory(
      AppModule module, Provider<BaseM2MApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(
        module.provideAccountManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(
      AppModule module, Provider<BaseM2MApp> appProvider) {
    return new AppModule_ProvideAccountManagerFactory(module, appProvider);
  }

  /** Proxies {@link AppModule#provideAccountManager(BaseM2MApp)}. */
  public static AccountManager proxyProvideAccountManager(
      AppModule instance, BaseM2MApp app) {
    // Calls the module directly, without the null check.
    return instance.provideAccountManager(app);
  }
}
