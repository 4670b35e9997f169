/*
 * Creates FullScreenFragmentModel for Dagger: each get call reads a UserRepository and a Show from
 * their providers, constructs the model with them and returns it after the members injector has
 * processed it. No instance is kept here, and whether the Show is shared between models is decided
 * by that provider's scope.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FullScreenFragmentModel_Factory implements Factory<FullScreenFragmentModel> {
  private final MembersInjector<FullScreenFragmentModel> fullScreenFragmentModelMembersInjector;

  private final Provider<UserRepository> repoProvider;

  private final Provider<Show> playableProvider;

  public FullScreenFragmentModel_Factory(
      MembersInjector<FullScreenFragmentModel> fullScreenFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider,
      Provider<Show> playableProvider) {
    this.fullScreenFragmentModelMembersInjector = fullScreenFragmentModelMembersInjector;
    this.repoProvider = repoProvider;
    this.playableProvider = playableProvider;
  }

  @Override
  public FullScreenFragmentModel get() {
    return MembersInjectors.injectMembers(
        fullScreenFragmentModelMembersInjector,
        new FullScreenFragmentModel(repoProvider.get(), playableProvider.get()));
  }

  /**
   * Static form of the constructor, taking the members injector and both providers.
   */
  public static Factory<FullScreenFragmentModel> create(
      MembersInjector<FullScreenFragmentModel> fullScreenFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider,
      Provider<Show> playableProvider) {
    return new FullScreenFragmentModel_Factory(
        fullScreenFragmentModelMembersInjector, repoProvider, playableProvider);
  }
}
