/*
 * Dagger members injector that fills ChannelDrawerAdapter's package-visible socketController field
 * from a Provider. injectMembers rejects a null instance before assigning, while the static
 * injectSocketController assigns directly without that check. Each injection asks the provider for
 * a value again.
 */
package com.briravel.m2m.adapter;

import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDrawerAdapter_MembersInjector implements MembersInjector<ChannelDrawerAdapter> {
  private final Provider<SocketIOController> socketControllerProvider;

  public ChannelDrawerAdapter_MembersInjector(Provider<SocketIOController> socketControllerProvider) {  
    this.socketControllerProvider = socketControllerProvider;
  }

  public static MembersInjector<ChannelDrawerAdapter> create(Provider<SocketIOController> socketControllerProvider) {  
      return new ChannelDrawerAdapter_MembersInjector(socketControllerProvider);
  }

  @Override
  public void injectMembers(ChannelDrawerAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketController = socketControllerProvider.get();
  }
  
  public static void injectSocketController(ChannelDrawerAdapter instance, Provider<SocketIOController> socketControllerProvider) {
    instance.socketController = socketControllerProvider.get();
  }
}
