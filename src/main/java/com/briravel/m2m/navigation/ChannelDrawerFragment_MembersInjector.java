/*
 * Dagger member injector that fills the two @Inject fields of ChannelDrawerFragment from
 * providers. injectMembers takes a value from each provider and throws NullPointerException for a
 * null fragment. Each static inject method sets a single field. The fields are written directly,
 * so they must stay non-private and be filled before onActivityCreated reads viewModelFactory.
 */
package com.briravel.m2m.navigation;

import android.arch.lifecycle.ViewModelProvider;

import com.briravel.m2m.util.EpgHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDrawerFragment_MembersInjector
        implements MembersInjector<ChannelDrawerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EpgHelper> epgHelperProvider;

  public ChannelDrawerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EpgHelper> epgHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.epgHelperProvider = epgHelperProvider;
  }

  public static MembersInjector<ChannelDrawerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EpgHelper> epgHelperProvider) {
    return new ChannelDrawerFragment_MembersInjector(viewModelFactoryProvider, epgHelperProvider);
  }

  @Override
  public void injectMembers(ChannelDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share instances depends on how the
    // providers are scoped.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.epgHelper = epgHelperProvider.get();
  }

  public static void injectViewModelFactory(
      ChannelDrawerFragment instance,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectEpgHelper(
      ChannelDrawerFragment instance, Provider<EpgHelper> epgHelperProvider) {
    instance.epgHelper = epgHelperProvider.get();
  }
}
