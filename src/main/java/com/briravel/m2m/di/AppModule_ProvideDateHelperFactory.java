/*
 * Supplies the EpgHelper from AppModule's provideDateHelper. get() runs the module method on every
 * call, which reads two resource strings. A null result becomes a NullPointerException with the
 * given message.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.util.EpgHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDateHelperFactory
    implements Factory<EpgHelper> {
  private final AppModule module;

  public AppModule_ProvideDateHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EpgHelper get() {
    return Preconditions.checkNotNull(
        module.provideDateHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpgHelper> create(AppModule module) {
    return new AppModule_ProvideDateHelperFactory(module);
  }

  /** Proxies {@link AppModule#provideDateHelper()}. */
  public static EpgHelper proxyProvideDateHelper(AppModule instance) {
    // Calls the module directly, with no null check.
    return instance.provideDateHelper();
  }
}
