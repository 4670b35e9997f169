/*
 * Injects five dependencies into a TVFullScreenTVFragmentBase by copying values from Dagger
 * providers into its fields. The constructor or create() stores one provider per field.
 * injectMembers() then pulls a value from each provider and assigns it to the fragment. The static
 * inject methods do the same job one field at a time, for callers that hold the providers
 * themselves.
 */
package com.briravel.m2m.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, not values, so no dependency is resolved until injection runs.
 */
public final class TVFullScreenTVFragmentBase_MembersInjector implements MembersInjector<TVFullScreenTVFragmentBase> {
  private final Provider<SocketIOController> socketIOControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EpgHelper> epgHelperProvider;

  private final Provider<BaseM2MApp> mAppProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Each provider is stored unchecked; a null provider surfaces only as a NullPointerException
   * inside injectMembers or the matching static method.
   */
  public TVFullScreenTVFragmentBase_MembersInjector(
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

  public static MembersInjector<TVFullScreenTVFragmentBase> create(
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EpgHelper> epgHelperProvider,
      Provider<BaseM2MApp> mAppProvider,
      Provider<Handler> handlerProvider) {
    return new TVFullScreenTVFragmentBase_MembersInjector(
        socketIOControllerProvider,
        viewModelFactoryProvider,
        epgHelperProvider,
        mAppProvider,
        handlerProvider);
  }

  /**
   * Fills all five fields in declaration order, calling get() on each provider now, so the
   * fragment receives whatever instance each binding supplies at that moment.
   */
  @Override
  public void injectMembers(TVFullScreenTVFragmentBase instance) {
    // The null instance is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketIOController = socketIOControllerProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.epgHelper = epgHelperProvider.get();
    instance.mApp = mAppProvider.get();
    instance.handler = handlerProvider.get();
  }

  /**
   * Single-field variant with no null check on the instance, so a null fragment fails on the
   * assignment itself.
   */
  public static void injectSocketIOController(
      TVFullScreenTVFragmentBase instance,
      Provider<SocketIOController> socketIOControllerProvider) {
    instance.socketIOController = socketIOControllerProvider.get();
  }

  public static void injectViewModelFactory(
      TVFullScreenTVFragmentBase instance,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectEpgHelper(
      TVFullScreenTVFragmentBase instance,
      Provider<EpgHelper> epgHelperProvider) {
    instance.epgHelper = epgHelperProvider.get();
  }

  public static void injectMApp(
      TVFullScreenTVFragmentBase instance,
      Provider<BaseM2MApp> mAppProvider) {
    instance.mApp = mAppProvider.get();
  }

  public static void injectHandler(
      TVFullScreenTVFragmentBase instance,
      Provider<Handler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }
}
