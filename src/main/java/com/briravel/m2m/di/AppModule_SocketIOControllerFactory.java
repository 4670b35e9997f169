/*
 * Supplies SocketIOController to the Dagger graph through AppModule.socketIOController. get calls
 * the module again on every invocation and turns a null result into a NullPointerException with
 * the message shown. proxySocketIOController makes the same call without that check, and create
 * only wraps the constructor.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.web.controller.SocketIOController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SocketIOControllerFactory
    implements Factory<SocketIOController> {
  private final AppModule module;

  public AppModule_SocketIOControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SocketIOController get() {
    return Preconditions.checkNotNull(
        module.socketIOController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocketIOController> create(AppModule module) {
    return new AppModule_SocketIOControllerFactory(module);
  }

  /** Proxies {@link AppModule#socketIOController()}. */
  public static SocketIOController proxySocketIOController(AppModule instance) {
    return instance.socketIOController();
  }
}
