/*
 * Supplies the State object to the Dagger graph by calling AppModule.provideState on every get,
 * keeping no instance itself. get turns a null result into a NullPointerException with the message
 * shown, while proxyProvideState returns the module's result unchecked.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.util.State;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStateFactory implements Factory<State> {
  private final AppModule module;

  public AppModule_ProvideStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public State get() {
    return Preconditions.checkNotNull(
        module.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<State> create(AppModule module) {
    return new AppModule_ProvideStateFactory(module);
  }

  /** Proxies {@link AppModule#provideState()}. */
  public static State proxyProvideState(AppModule instance) {
    return instance.provideState();
  }
}
