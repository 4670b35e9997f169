/*
 * Hands the graph the application stored in AppModule. get() calls the module on every call and
 * rejects a null result with NullPointerException.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.BaseM2MApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseM2MAppFactory
    implements Factory<BaseM2MApp> {
  private final AppModule module;

  public AppModule_ProvideBaseM2MAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseM2MApp get() {
    return Preconditions.checkNotNull(
        module.provideBaseM2MApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseM2MApp> create(AppModule module) {
    return new AppModule_ProvideBaseM2MAppFactory(module);
  }

  /** Proxies {@link AppModule#provideBaseM2MApp()}. */
  public static BaseM2MApp proxyProvideBaseM2MApp(AppModule instance) {
    // Same module call as get(), but without the null check.
    return instance.provideBaseM2MApp();
  }
}
