/*
 * Dagger factory for NavigationController, built from a MainActivity Provider. get() makes a new
 * controller on every call, while the static newNavigationController builds one straight from an
 * activity the caller already holds.
 */
package com.briravel.m2m.ui.common;

import com.briravel.m2m.activity.MainActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new NavigationController for the activity its provider
 * returns.
 */
public final class NavigationController_Factory implements Factory<NavigationController> {
  /**
   * The provider is only read inside get(), once per call, and never at construction.
   */
  private final Provider<MainActivity> mainActivityProvider;

  public NavigationController_Factory(Provider<MainActivity> mainActivityProvider) {
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public NavigationController get() {
    return new NavigationController(mainActivityProvider.get());
  }

  public static Factory<NavigationController> create(Provider<MainActivity> mainActivityProvider) {
    return new NavigationController_Factory(mainActivityProvider);
  }

  /** Proxies {@link NavigationController#NavigationController(MainActivity)}. */
  public static NavigationController newNavigationController(MainActivity mainActivity) {
    return new NavigationController(mainActivity);
  }
}
