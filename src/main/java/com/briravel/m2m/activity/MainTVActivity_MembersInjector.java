/*
 * Fills MainTVActivity's four @Inject fields from Dagger providers: both Android injectors, the
 * socket controller and the app object. The fields are package-private, so this class can assign
 * them directly because it is in the same package. create() wraps the constructor. injectMembers
 * sets all four fields at once, and the static helpers each set a single field from a given
 * provider.
 */
package com.briravel.m2m.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainTVActivity_MembersInjector implements MembersInjector<MainTVActivity> {
  /**
   * The providers are held for the injector's lifetime; each injection asks them for fresh values.
   */
  private final Provider<DispatchingAndroidInjector<Activity>>
      dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<SocketIOController> socketIOControllerProvider;

  private final Provider<BaseM2MApp> mAppProvider;

  public MainTVActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<BaseM2MApp> mAppProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.socketIOControllerProvider = socketIOControllerProvider;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<MainTVActivity> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<BaseM2MApp> mAppProvider) {
    // Only forwards to the constructor and keeps the argument order.
    return new MainTVActivity_MembersInjector(dispatchingAndroidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, socketIOControllerProvider, mAppProvider);
  }

  @Override
  public void injectMembers(MainTVActivity instance) {
    // Fails fast with a clear message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection; whether the same object comes back each
    // time is decided by the provider's scope, not here.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    instance.socketIOController = socketIOControllerProvider.get();
    instance.mApp = mAppProvider.get();
  }

  /**
   * Sets one field on its own, for callers that inject fields separately rather than through
   * injectMembers.
   */
  public static void injectDispatchingAndroidInjector(
      MainTVActivity instance, Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
  }

  public static void injectFragmentDispatchingAndroidInjector(
      MainTVActivity instance, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
  }

  public static void injectSocketIOController(
      MainTVActivity instance, Provider<SocketIOController> socketIOControllerProvider) {
    instance.socketIOController = socketIOControllerProvider.get();
  }

  public static void injectMApp(
      MainTVActivity instance, Provider<BaseM2MApp> mAppProvider) {
    instance.mApp = mAppProvider.get();
  }
}
