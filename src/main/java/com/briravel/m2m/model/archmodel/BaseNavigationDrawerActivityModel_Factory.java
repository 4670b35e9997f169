/*
 * Supplies BaseNavigationDrawerActivityModel to Dagger. Construction happens in get: it fetches a
 * UserRepository from the provider, builds the model with it, and hands the result to the members
 * injector, which returns that same object after injecting its members. Nothing is cached, so each
 * request produces a separate model and a separate provider lookup.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BaseNavigationDrawerActivityModel_Factory
    implements Factory<BaseNavigationDrawerActivityModel> {
  private final MembersInjector<BaseNavigationDrawerActivityModel>
      baseNavigationDrawerActivityModelMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  public BaseNavigationDrawerActivityModel_Factory(
      MembersInjector<BaseNavigationDrawerActivityModel>
          baseNavigationDrawerActivityModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    this.baseNavigationDrawerActivityModelMembersInjector =
        baseNavigationDrawerActivityModelMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BaseNavigationDrawerActivityModel get() {
    return MembersInjectors.injectMembers(
        baseNavigationDrawerActivityModelMembersInjector,
        new BaseNavigationDrawerActivityModel(userRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static Factory<BaseNavigationDrawerActivityModel> create(
      MembersInjector<BaseNavigationDrawerActivityModel>
          baseNavigationDrawerActivityModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new BaseNavigationDrawerActivityModel_Factory(
        baseNavigationDrawerActivityModelMembersInjector, userRepositoryProvider);
  }
}
