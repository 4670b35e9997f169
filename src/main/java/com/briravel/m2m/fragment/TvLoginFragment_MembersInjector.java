/*
 * Injects a TvLoginFragment's socket controller and app object from two Dagger providers. The
 * providers are stored at construction, and injectMembers() rejects a null fragment before
 * assigning each field from one get() call.
 */
package com.briravel.m2m.fragment;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TvLoginFragment_MembersInjector implements MembersInjector<TvLoginFragment> {
  private final Provider<SocketIOController> socketControllerProvider;

  private final Provider<BaseM2MApp> mAppProvider;

  public TvLoginFragment_MembersInjector(Provider<SocketIOController> socketControllerProvider,
      Provider<BaseM2MApp> mAppProvider) {
    this.socketControllerProvider = socketControllerProvider;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<TvLoginFragment> create(
      Provider<SocketIOController> socketControllerProvider,
      Provider<BaseM2MApp> mAppProvider) {
    return new TvLoginFragment_MembersInjector(socketControllerProvider, mAppProvider);
  }

  @Override
  public void injectMembers(TvLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketController = socketControllerProvider.get();
    instance.mApp = mAppProvider.get();
  }
}
