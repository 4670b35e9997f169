/*
 * Dagger factory for MainActivityModel. Each get() takes a UserRepository and a Show from their
 * providers and constructs a new model with them. It then applies the members injector to the
 * model before returning it. The static create() just wraps the injector and both providers in a
 * factory instance.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainActivityModel_Factory implements Factory<MainActivityModel> {
  private final MembersInjector<MainActivityModel> mainActivityModelMembersInjector;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<Show> showProvider;

  public MainActivityModel_Factory(
      MembersInjector<MainActivityModel> mainActivityModelMembersInjector,
      Provider<UserRepository> repositoryProvider,
      Provider<Show> showProvider) {
    this.mainActivityModelMembersInjector = mainActivityModelMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.showProvider = showProvider;
  }

  @Override
  public MainActivityModel get() {
    // A new model is built on every get(); keeping one instance across configuration changes is
    // ViewModelProvider's job, not this factory's.
    return MembersInjectors.injectMembers(
        mainActivityModelMembersInjector,
        new MainActivityModel(repositoryProvider.get(), showProvider.get()));
  }

  public static Factory<MainActivityModel> create(
      MembersInjector<MainActivityModel> mainActivityModelMembersInjector,
      Provider<UserRepository> repositoryProvider,
      Provider<Show> showProvider) {
    return new MainActivityModel_Factory(
        mainActivityModelMembersInjector, repositoryProvider, showProvider);
  }
}
