/*
 * Produces FragmentLoginModel objects for Dagger: get obtains a UserRepository from its provider,
 * passes it to the FragmentLoginModel constructor, then runs the members injector over the new
 * object and returns it. No instance is kept, so each call yields a new one.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FragmentLoginModel_Factory implements Factory<FragmentLoginModel> {
  private final MembersInjector<FragmentLoginModel> fragmentLoginModelMembersInjector;

  private final Provider<UserRepository> repositoryProvider;

  public FragmentLoginModel_Factory(
      MembersInjector<FragmentLoginModel> fragmentLoginModelMembersInjector,
      Provider<UserRepository> repositoryProvider) {
    this.fragmentLoginModelMembersInjector = fragmentLoginModelMembersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FragmentLoginModel get() {
    return MembersInjectors.injectMembers(
        fragmentLoginModelMembersInjector, new FragmentLoginModel(repositoryProvider.get()));
  }

  /**
   * Static creator equivalent to calling the constructor with the same injector and provider.
   */
  public static Factory<FragmentLoginModel> create(
      MembersInjector<FragmentLoginModel> fragmentLoginModelMembersInjector,
      Provider<UserRepository> repositoryProvider) {
    return new FragmentLoginModel_Factory(fragmentLoginModelMembersInjector, repositoryProvider);
  }
}
