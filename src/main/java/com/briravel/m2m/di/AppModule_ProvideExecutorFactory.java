package com.briravel.m2m.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Dagger factory for {@link AppModule#provideExecutor()}. Unscoped: each get() asks the module for
 * a new executor, so sharing one depends on the caller's DoubleCheck.
 */
public final class AppModule_ProvideExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  public AppModule_ProvideExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return Preconditions.checkNotNull(
        module.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(AppModule module) {
    return new AppModule_ProvideExecutorFactory(module);
  }

  /** Proxies {@link AppModule#provideExecutor()}. */
  public static Executor proxyProvideExecutor(AppModule instance) {
    return instance.provideExecutor();
  }
}
