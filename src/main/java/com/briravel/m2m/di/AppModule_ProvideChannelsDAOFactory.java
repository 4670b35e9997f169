/*
 * Supplies the channel DAO from AppModule. Each get() runs the module method, which builds a Room
 * database, and the factory keeps nothing itself. A null DAO raises NullPointerException.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.db_arc.ChannelsDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChannelsDAOFactory
    implements Factory<ChannelsDAO> {
  private final AppModule module;

  public AppModule_ProvideChannelsDAOFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChannelsDAO get() {
    return Preconditions.checkNotNull(
        module.provideChannelsDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChannelsDAO> create(AppModule module) {
    return new AppModule_ProvideChannelsDAOFactory(module);
  }

  /** Proxies {@link AppModule#provideChannelsDAO()}. */
  public static ChannelsDAO proxyProvideChannelsDAO(AppModule instance) {
    // Returns the module's value unchecked.
    return instance.provideChannelsDAO();
  }
}
