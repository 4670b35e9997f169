package com.briravel.m2m.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link AppModule#provideMainHandler()}. Each get() builds a new main-looper
 * Handler; the component caches it.
 */
public final class AppModule_ProvideMainHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvideMainHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(AppModule module) {
    return new AppModule_ProvideMainHandlerFactory(module);
  }

  /** Proxies {@link AppModule#provideMainHandler()}. */
  public static Handler proxyProvideMainHandler(AppModule instance) {
    return instance.provideMainHandler();
  }
}
