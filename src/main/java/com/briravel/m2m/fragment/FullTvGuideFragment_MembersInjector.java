/*
 * Fills the two @Inject fields of a FullTvGuideFragment, its socket controller and its view-model
 * factory, from providers kept since construction. Each injection asks every provider again, so
 * the providers' scope decides whether fragments share one instance. The fragment reads
 * viewModelFactory in onActivityCreated, so injection has to run before then.
 */
package com.briravel.m2m.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullTvGuideFragment_MembersInjector
        implements MembersInjector<FullTvGuideFragment> {
  private final Provider<SocketIOController> socketIOControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FullTvGuideFragment_MembersInjector(
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.socketIOControllerProvider = socketIOControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FullTvGuideFragment> create(
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FullTvGuideFragment_MembersInjector(
        socketIOControllerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FullTvGuideFragment instance) {
    // The null check runs before either provider is asked, so a null fragment causes no provider
    // calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketIOController = socketIOControllerProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Sets only this field and has no null check, so a null instance throws NullPointerException on
   * the assignment.
   */
  public static void injectSocketIOController(
      FullTvGuideFragment instance, Provider<SocketIOController> socketIOControllerProvider) {
    instance.socketIOController = socketIOControllerProvider.get();
  }

  public static void injectViewModelFactory(
      FullTvGuideFragment instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
