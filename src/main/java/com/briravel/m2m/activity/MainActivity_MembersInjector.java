/*
 * Fills MainActivity's five injected fields from Dagger Providers. The constructor and create only
 * store the providers. injectMembers rejects a null instance, then calls get() on each provider
 * once per injection and assigns the results in field order. The static inject methods each set a
 * single field from a provider passed in and skip the null check.
 */
package com.briravel.m2m.activity;

import android.os.Handler;
import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;
import com.briravel.m2m.ui.common.NavigationController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field, resolved only when an injection runs. Whether repeated
   * injections share an instance depends on the provider's scope.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
  private final Provider<M2MViewModelFactory> viewModelFactoryProvider;
  private final Provider<NavigationController> mNavigationProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Handler> handlerProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<M2MViewModelFactory> viewModelFactoryProvider,
      Provider<NavigationController> mNavigationProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Handler> handlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mNavigationProvider = mNavigationProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<M2MViewModelFactory> viewModelFactoryProvider,
      Provider<NavigationController> mNavigationProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Handler> handlerProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider,
        mNavigationProvider, jobManagerProvider, handlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails early with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // MainActivity's injected fields are package-private, which lets this class in the same
    // package assign them directly.
    instance.androidInjector = androidInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.mNavigation = mNavigationProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.handler = handlerProvider.get();
  }

  /**
   * Sets one field without checking instance for null and leaves the other fields untouched.
   */
  public static void injectAndroidInjector(MainActivity instance,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    instance.androidInjector = androidInjectorProvider.get();
  }

  public static void injectViewModelFactory(MainActivity instance,
      Provider<M2MViewModelFactory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectMNavigation(MainActivity instance,
      Provider<NavigationController> mNavigationProvider) {
    instance.mNavigation = mNavigationProvider.get();
  }

  public static void injectJobManager(MainActivity instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectHandler(MainActivity instance, Provider<Handler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }
}
