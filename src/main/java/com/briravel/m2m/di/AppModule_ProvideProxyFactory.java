/*
 * Supplies the Proxy from AppModule. Each get() runs the module method again, which creates a
 * proxy and starts its server. A null result is rejected with NullPointerException.
 */
package com.briravel.m2m.di;

import com.m2m.proxy.Proxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProxyFactory implements Factory<Proxy> {
  private final AppModule module;

  public AppModule_ProvideProxyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Proxy get() {
    return Preconditions.checkNotNull(
        module.provideProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Proxy> create(AppModule module) {
    return new AppModule_ProvideProxyFactory(module);
  }

  /** Proxies {@link AppModule#provideProxy()}. */
  public static Proxy proxyProvideProxy(AppModule instance) {
    // The unchecked variant of get().
    return instance.provideProxy();
  }
}
