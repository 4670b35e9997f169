/*
 * Creates TVFullScreenTVFragmentBaseModel instances for Dagger. Each get() call pulls a fresh
 * repository and Show from the providers and passes them to the constructor. The members injector
 * then runs on the new object before it is returned. create is a static shortcut that wraps the
 * same three dependencies in a new factory.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TVFullScreenTVFragmentBaseModel_Factory implements Factory<TVFullScreenTVFragmentBaseModel> {
  private final MembersInjector<TVFullScreenTVFragmentBaseModel> tVFullScreenTVFragmentBaseModelMembersInjector;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<Show> showProvider;

  public TVFullScreenTVFragmentBaseModel_Factory(
      MembersInjector<TVFullScreenTVFragmentBaseModel> tVFullScreenTVFragmentBaseModelMembersInjector,
      Provider<UserRepository> repositoryProvider,
      Provider<Show> showProvider) {
    this.tVFullScreenTVFragmentBaseModelMembersInjector = tVFullScreenTVFragmentBaseModelMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.showProvider = showProvider;
  }

  @Override
  public TVFullScreenTVFragmentBaseModel get() {
    // Constructor injection happens first, and member injection runs on the finished instance
    // second, so injected fields or methods can rely on the constructor arguments.
    return MembersInjectors.injectMembers(
        tVFullScreenTVFragmentBaseModelMembersInjector,
        new TVFullScreenTVFragmentBaseModel(repositoryProvider.get(), showProvider.get()));
  }

  public static Factory<TVFullScreenTVFragmentBaseModel> create(
      MembersInjector<TVFullScreenTVFragmentBaseModel> tVFullScreenTVFragmentBaseModelMembersInjector,
      Provider<UserRepository> repositoryProvider,
      Provider<Show> showProvider) {
    return new TVFullScreenTVFragmentBaseModel_Factory(
        tVFullScreenTVFragmentBaseModelMembersInjector, repositoryProvider, showProvider);
  }
}
