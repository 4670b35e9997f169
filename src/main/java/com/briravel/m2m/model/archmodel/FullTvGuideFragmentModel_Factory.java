/*
 * Dagger factory that builds FullTvGuideFragmentModel. Each get() pulls a UserRepository from its
 * provider and constructs the model with it, then passes the new instance through the members
 * injector before returning it. The static create method only wraps the two collaborators into a
 * new factory.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FullTvGuideFragmentModel_Factory implements Factory<FullTvGuideFragmentModel> {
  private final MembersInjector<FullTvGuideFragmentModel> fullTvGuideFragmentModelMembersInjector;

  private final Provider<UserRepository> repositoryProvider;

  public FullTvGuideFragmentModel_Factory(
      MembersInjector<FullTvGuideFragmentModel> fullTvGuideFragmentModelMembersInjector,
      Provider<UserRepository> repositoryProvider) {
    this.fullTvGuideFragmentModelMembersInjector = fullTvGuideFragmentModelMembersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FullTvGuideFragmentModel get() {
    // Constructor injection happens first, so any fields the members injector sets are filled
    // after the constructor has run; a new model is built on every get().
    return MembersInjectors.injectMembers(
        fullTvGuideFragmentModelMembersInjector,
        new FullTvGuideFragmentModel(repositoryProvider.get()));
  }

  public static Factory<FullTvGuideFragmentModel> create(
      MembersInjector<FullTvGuideFragmentModel> fullTvGuideFragmentModelMembersInjector,
      Provider<UserRepository> repositoryProvider) {
    return new FullTvGuideFragmentModel_Factory(
        fullTvGuideFragmentModelMembersInjector, repositoryProvider);
  }
}
