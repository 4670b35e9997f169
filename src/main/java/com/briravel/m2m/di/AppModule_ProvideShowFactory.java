/*
 * Supplies Show by fetching a Playable and a Proxy from their providers and passing both to
 * AppModule's provideShow. Both are fetched on every get(), so whether Show shares them with other
 * objects depends on those providers. A null Show from the module raises NullPointerException.
 * proxyProvideShow takes the two values directly and skips the check.
 */
package com.briravel.m2m.di;

import com.m2m.proxy.Proxy;
import com.briravel.m2m.player.Playable;
import com.briravel.m2m.util.Show;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShowFactory implements Factory<Show> {
  private final AppModule module;

  private final Provider<Playable> playableProvider;

  private final Provider<Proxy> proxyProvider;

  public AppModule_ProvideShowFactory(
      AppModule module, Provider<Playable> playableProvider, Provider<Proxy> proxyProvider) {
    this.module = module;
    this.playableProvider = playableProvider;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public Show get() {
    return Preconditions.checkNotNull(
        module.provideShow(playableProvider.get(), proxyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Show> create(
      AppModule module, Provider<Playable> playableProvider, Provider<Proxy> proxyProvider) {
    return new AppModule_ProvideShowFactory(module, playableProvider, proxyProvider);
  }

  /** Proxies {@link AppModule#provideShow(Playable, Proxy)}. */
  public static Show proxyProvideShow(
      AppModule instance, Playable playable, Proxy proxy) {
    return instance.provideShow(playable, proxy);
  }
}
