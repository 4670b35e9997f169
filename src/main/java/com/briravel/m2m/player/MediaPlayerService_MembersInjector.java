/*
 * Dagger members injector for MediaPlayerService: it keeps a UserRepository provider and, on each
 * injection, asks it for a value and stores that in the service's repo field.
 */
package com.briravel.m2m.player;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPlayerService_MembersInjector implements MembersInjector<MediaPlayerService> {
  private final Provider<UserRepository> repoProvider;

  public MediaPlayerService_MembersInjector(Provider<UserRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<MediaPlayerService> create(Provider<UserRepository> repoProvider) {
    return new MediaPlayerService_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(MediaPlayerService instance) {
    // A null target fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repo = repoProvider.get();
  }
}
