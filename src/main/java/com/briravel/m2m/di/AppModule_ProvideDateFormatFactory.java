/*
 * Supplies the UTC date format from AppModule. Each get() asks the module again, and the module
 * builds a new SimpleDateFormat each time. A null result throws NullPointerException.
 */
package com.briravel.m2m.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class AppModule_ProvideDateFormatFactory
    implements Factory<DateFormat> {
  private final AppModule module;

  public AppModule_ProvideDateFormatFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DateFormat get() {
    return Preconditions.checkNotNull(
        module.provideDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(AppModule module) {
    return new AppModule_ProvideDateFormatFactory(module);
  }

  /** Proxies {@link AppModule#provideDateFormat()}. */
  public static DateFormat proxyProvideDateFormat(AppModule instance) {
    // Unlike get(), this skips the null check.
    return instance.provideDateFormat();
  }
}
