/*
 * Supplies the Playable from AppModule, whose provider builds a new player implementation on each
 * call. get() keeps no instance of its own and turns a null result into NullPointerException.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.player.Playable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePlayableFactory
    implements Factory<Playable> {
  private final AppModule module;

  public AppModule_ProvidePlayableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Playable get() {
    return Preconditions.checkNotNull(
        module.providePlayable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Playable> create(AppModule module) {
    return new AppModule_ProvidePlayableFactory(module);
  }

  /** Proxies {@link AppModule#providePlayable()}. */
  public static Playable proxyProvidePlayable(AppModule instance) {
    // Calls the module directly, with no null check.
    return instance.providePlayable();
  }
}
