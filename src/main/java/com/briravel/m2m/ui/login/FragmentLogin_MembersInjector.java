/*
 * A Dagger MembersInjector for FragmentLogin that holds providers for the view model factory and
 * the main Handler. It writes one value from each provider straight into the fragment's
 * package-private fields. injectMembers fills both fields and rejects a null fragment with a
 * NullPointerException before calling either provider.
 */
package com.briravel.m2m.ui.login;

import android.os.Handler;

import com.briravel.m2m.model.archmodel.M2MViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLogin_MembersInjector implements MembersInjector<FragmentLogin> {
  private final Provider<M2MViewModelFactory> factoryProvider;
  private final Provider<Handler> mainHandlerProvider;

  public FragmentLogin_MembersInjector(
      Provider<M2MViewModelFactory> factoryProvider, Provider<Handler> mainHandlerProvider) {
    this.factoryProvider = factoryProvider;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  public static MembersInjector<FragmentLogin> create(
      Provider<M2MViewModelFactory> factoryProvider, Provider<Handler> mainHandlerProvider) {
    return new FragmentLogin_MembersInjector(factoryProvider, mainHandlerProvider);
  }

  @Override
  public void injectMembers(FragmentLogin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.factory = factoryProvider.get();
    instance.mainHandler = mainHandlerProvider.get();
  }

  /**
   * The static single-field helpers call their provider on each use and have no null check, so a
   * null instance fails on the field write.
   */
  public static void injectFactory(
      FragmentLogin instance, Provider<M2MViewModelFactory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }

  public static void injectMainHandler(
      FragmentLogin instance, Provider<Handler> mainHandlerProvider) {
    instance.mainHandler = mainHandlerProvider.get();
  }
}
