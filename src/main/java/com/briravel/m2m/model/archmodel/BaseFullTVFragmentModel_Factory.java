/*
 * Builds BaseFullTVFragmentModel instances for the Dagger graph: each get call asks the provider
 * for a UserRepository, passes it to the constructor, then runs the members injector over the new
 * object and returns it. No instance is cached here, so every call yields a fresh model.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BaseFullTVFragmentModel_Factory
    implements Factory<BaseFullTVFragmentModel> {
  private final MembersInjector<BaseFullTVFragmentModel> baseFullTVFragmentModelMembersInjector;

  private final Provider<UserRepository> repoProvider;

  public BaseFullTVFragmentModel_Factory(
      MembersInjector<BaseFullTVFragmentModel> baseFullTVFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider) {
    this.baseFullTVFragmentModelMembersInjector = baseFullTVFragmentModelMembersInjector;
    this.repoProvider = repoProvider;
  }

  @Override
  public BaseFullTVFragmentModel get() {
    return MembersInjectors.injectMembers(
        baseFullTVFragmentModelMembersInjector, new BaseFullTVFragmentModel(repoProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same injector and provider.
   */
  public static Factory<BaseFullTVFragmentModel> create(
      MembersInjector<BaseFullTVFragmentModel> baseFullTVFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider) {
    return new BaseFullTVFragmentModel_Factory(
        baseFullTVFragmentModelMembersInjector, repoProvider);
  }
}
