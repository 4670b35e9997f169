/*
 * Supplies the HTTPController by passing a DateFormat into AppModule's provider. The date format
 * is pulled from its Provider on every get(); the factory holds nothing but the module and that
 * provider. A null controller from the module throws NullPointerException.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.controller.HTTPController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class AppModule_ProvideHttpControllerFactory
    implements Factory<HTTPController> {
  private final AppModule module;

  private final Provider<DateFormat> formatProvider;

  public AppModule_ProvideHttpControllerFactory(
      AppModule module, Provider<DateFormat> formatProvider) {
    this.module = module;
    this.formatProvider = formatProvider;
  }

  @Override
  public HTTPController get() {
    return Preconditions.checkNotNull(
        module.provideHttpController(formatProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HTTPController> create(
      AppModule module, Provider<DateFormat> formatProvider) {
    return new AppModule_ProvideHttpControllerFactory(module, formatProvider);
  }

  /** Proxies {@link AppModule#provideHttpController(DateFormat)}. */
  public static HTTPController proxyProvideHttpController(
      AppModule instance, DateFormat dateFormat) {
    // Skips both the provider and the null check.
    return instance.provideHttpController(dateFormat);
  }
}
