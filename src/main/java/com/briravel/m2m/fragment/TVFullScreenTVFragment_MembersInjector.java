/*
 * Injects the same five dependencies into a TVFullScreenTVFragment: a socket controller, a
 * ViewModel factory, an EPG helper, the app object and a Handler. The providers are kept from
 * construction or create(), and injectMembers() assigns one value from each to the matching field.
 * Unlike the base fragment's injector, this class has no static per-field inject methods.
 */
package com.briravel.m2m.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVFullScreenTVFragment_MembersInjector implements MembersInjector<TVFullScreenTVFragment> {
  private final Provider<SocketIOController> socketIOControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EpgHelper> epgHelperProvider;

  private final Provider<BaseM2MApp> mAppProvider;

  private final Provider<Handler> handlerProvider;

  public TVFullScreenTVFragment_MembersInjector(
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EpgHelper> epgHelperProvider,
      Provider<BaseM2MApp> mAppProvider,
      Provider<Handler> handlerProvider) {
    this.socketIOControllerProvider = socketIOControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.epgHelperProvider = epgHelperProvider;
    this.mAppProvider = mAppProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same five providers.
   */
  public static MembersInjector<TVFullScreenTVFragment> create(
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EpgHelper> epgHelperProvider,
      Provider<BaseM2MApp> mAppProvider,
      Provider<Handler> handlerProvider) {
    return new TVFullScreenTVFragment_MembersInjector(
        socketIOControllerProvider,
        viewModelFactoryProvider,
        epgHelperProvider,
        mAppProvider,
        handlerProvider);
  }

  /**
   * A null fragment throws before any provider is asked for a value. Otherwise all five fields are
   * assigned from a fresh get() call at the moment injection runs.
   */
  @Override
  public void injectMembers(TVFullScreenTVFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketIOController = socketIOControllerProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.epgHelper = epgHelperProvider.get();
    instance.mApp = mAppProvider.get();
    instance.handler = handlerProvider.get();
  }
}
