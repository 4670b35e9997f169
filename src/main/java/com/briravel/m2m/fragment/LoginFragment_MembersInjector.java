/*
 * Holds one provider for each of LoginFragment's two @Inject fields, and on every injectMembers
 * call copies a fresh get() from each provider into the fragment. LoginFragment falls back to the
 * app only while mApp is still null.
 */
package com.briravel.m2m.fragment;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-generated injector that sets the socket controller and app fields on a LoginFragment.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SocketIOController> socketControllerProvider;

  private final Provider<BaseM2MApp> mAppProvider;

  public LoginFragment_MembersInjector(Provider<SocketIOController> socketControllerProvider,
      Provider<BaseM2MApp> mAppProvider) {
    this.socketControllerProvider = socketControllerProvider;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<SocketIOController> socketControllerProvider,
      Provider<BaseM2MApp> mAppProvider) {
    return new LoginFragment_MembersInjector(socketControllerProvider, mAppProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Null is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketController = socketControllerProvider.get();
    instance.mApp = mAppProvider.get();
  }

  public static void injectSocketController(
      LoginFragment instance, Provider<SocketIOController> socketControllerProvider) {
    instance.socketController = socketControllerProvider.get();
  }

  /**
   * Sets only mApp. LoginFragment takes socketController from the app only while mApp is null, so
   * a caller using this alone must also inject socketController.
   */
  public static void injectMApp(LoginFragment instance, Provider<BaseM2MApp> mAppProvider) {
    instance.mApp = mAppProvider.get();
  }
}
