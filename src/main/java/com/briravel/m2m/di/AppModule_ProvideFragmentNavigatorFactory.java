/*
 * Supplies the FragmentNavigator by passing a UserRepository into AppModule's provider. The
 * repository is taken from its Provider at each get(), not at construction, so the factory can be
 * created before any repository exists. A null navigator from the module raises
 * NullPointerException. The static proxy method takes the repository directly and skips that
 * check.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFragmentNavigatorFactory
    implements Factory<FragmentNavigator> {
  private final AppModule module;

  private final Provider<UserRepository> repositoryProvider;

  public AppModule_ProvideFragmentNavigatorFactory(
      AppModule module, Provider<UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FragmentNavigator get() {
    return Preconditions.checkNotNull(
        module.provideFragmentNavigator(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentNavigator> create(
      AppModule module, Provider<UserRepository> repositoryProvider) {
    return new AppModule_ProvideFragmentNavigatorFactory(module, repositoryProvider);
  }

  /** Proxies {@link AppModule#provideFragmentNavigator(UserRepository)}. */
  public static FragmentNavigator proxyProvideFragmentNavigator(
      AppModule instance, UserRepository userRepository) {
    return instance.provideFragmentNavigator(userRepository);
  }
}
