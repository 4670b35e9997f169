/*
 * Wraps AppModule.provideSharedPreferences as a Dagger Factory. create builds the factory for the
 * component from the module and the app provider, and the static proxy calls the module directly
 * with an app already in hand.
 */
package com.briravel.m2m.di;

import android.content.SharedPreferences;

import com.briravel.m2m.BaseM2MApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link AppModule#provideSharedPreferences(BaseM2MApp)}. It reads the app from
 * its provider on each get() and keeps nothing.
 */
public final class AppModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<BaseM2MApp> baseM2MAppProvider;

  public AppModule_ProvideSharedPreferencesFactory(
      AppModule module, Provider<BaseM2MApp> baseM2MAppProvider) {
    this.module = module;
    this.baseM2MAppProvider = baseM2MAppProvider;
  }

  @Override
  public SharedPreferences get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message,
    // because the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(baseM2MAppProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<BaseM2MApp> baseM2MAppProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, baseM2MAppProvider);
  }

  /** Proxies {@link AppModule#provideSharedPreferences(BaseM2MApp)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      AppModule instance, BaseM2MApp baseM2MApp) {
    // Unlike get(), this returns the module's result without any null check.
    return instance.provideSharedPreferences(baseM2MApp);
  }
}
