/*
 * Supplies WebSocketImpl to the Dagger graph by calling AppModule.provideWebSocket each time get
 * runs, keeping no instance of its own. A null from the module makes get throw a
 * NullPointerException, while proxyProvideWebSocket returns the module's result without that
 * check.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.controller.WebSocketImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWebSocketFactory implements Factory<WebSocketImpl> {
  private final AppModule module;

  public AppModule_ProvideWebSocketFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebSocketImpl get() {
    return Preconditions.checkNotNull(
        module.provideWebSocket(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebSocketImpl> create(AppModule module) {
    return new AppModule_ProvideWebSocketFactory(module);
  }

  /** Proxies {@link AppModule#provideWebSocket()}. */
  public static WebSocketImpl proxyProvideWebSocket(AppModule instance) {
    return instance.provideWebSocket();
  }
}
