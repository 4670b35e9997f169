/*
 * Supplies the GsonParser from AppModule. get() calls the module every time, and the module makes
 * a new parser each call, so the factory holds none. A null result throws NullPointerException
 * with the given message.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.web.GsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonParserFactory
    implements Factory<GsonParser> {
  private final AppModule module;

  public AppModule_ProvideGsonParserFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GsonParser get() {
    return Preconditions.checkNotNull(
        module.provideGsonParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonParser> create(AppModule module) {
    return new AppModule_ProvideGsonParserFactory(module);
  }

  /** Proxies {@link AppModule#provideGsonParser()}. */
  public static GsonParser proxyProvideGsonParser(AppModule instance) {
    // Calls the module directly, without the null check.
    return instance.provideGsonParser();
  }
}
