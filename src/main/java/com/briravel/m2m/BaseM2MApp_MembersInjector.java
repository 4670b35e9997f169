/*
 * Fills BaseM2MApp's five injected fields, each from its own Provider. create and the constructor
 * only store the providers, and nothing is fetched from them at that point. Values are fetched
 * only in injectMembers, which calls each provider's get() once per call and assigns the result to
 * the matching field. The order is: activity dispatcher, socket controller, HTTP controller,
 * repository, DAO.
 */
package com.briravel.m2m;

import android.app.Activity;

import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.db_arc.ChannelsDAO;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseM2MApp_MembersInjector implements MembersInjector<BaseM2MApp> {
  /**
   * Providers are kept rather than values, so each injection asks for its values at the time it
   * runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<SocketIOController> sSocketControllerProvider;

  private final Provider<HTTPController> sHTTPControllerProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ChannelsDAO> dbServiceProvider;

  public BaseM2MApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<SocketIOController> sSocketControllerProvider,
      Provider<HTTPController> sHTTPControllerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ChannelsDAO> dbServiceProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.sSocketControllerProvider = sSocketControllerProvider;
    this.sHTTPControllerProvider = sHTTPControllerProvider;
    this.repositoryProvider = repositoryProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<BaseM2MApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<SocketIOController> sSocketControllerProvider,
      Provider<HTTPController> sHTTPControllerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ChannelsDAO> dbServiceProvider) {
    return new BaseM2MApp_MembersInjector(
        dispatchingAndroidInjectorProvider,
        sSocketControllerProvider,
        sHTTPControllerProvider,
        repositoryProvider,
        dbServiceProvider);
  }

  @Override
  public void injectMembers(BaseM2MApp instance) {
    // Rejects a null target with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
    instance.sSocketController = sSocketControllerProvider.get();
    instance.sHTTPController = sHTTPControllerProvider.get();
    instance.repository = repositoryProvider.get();
    instance.dbService = dbServiceProvider.get();
  }

  /**
   * Sets only the activity dispatcher and leaves the other four fields untouched.
   */
  public static void injectDispatchingAndroidInjector(
      BaseM2MApp instance,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
  }
}
