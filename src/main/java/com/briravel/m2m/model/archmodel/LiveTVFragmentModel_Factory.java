/*
 * Dagger factory for LiveTVFragmentModel. get() asks the repository, Show and Proxy providers for
 * one instance each and passes them to the model's constructor in that order. It then runs the
 * members injector on the result. create() is a static helper that bundles the injector and the
 * three providers into a new factory.
 */
package com.briravel.m2m.model.archmodel;

import com.m2m.proxy.Proxy;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LiveTVFragmentModel_Factory implements Factory<LiveTVFragmentModel> {
  private final MembersInjector<LiveTVFragmentModel> liveTVFragmentModelMembersInjector;

  private final Provider<UserRepository> repoProvider;

  private final Provider<Show> playableProvider;

  private final Provider<Proxy> proxyProvider;

  public LiveTVFragmentModel_Factory(
      MembersInjector<LiveTVFragmentModel> liveTVFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider,
      Provider<Show> playableProvider,
      Provider<Proxy> proxyProvider) {
    this.liveTVFragmentModelMembersInjector = liveTVFragmentModelMembersInjector;
    this.repoProvider = repoProvider;
    this.playableProvider = playableProvider;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public LiveTVFragmentModel get() {
    // Provider order matches the constructor's parameter order (repository, playable, proxy);
    // whether each call hands out a shared or a fresh object depends on how the providers are
    // scoped.
    return MembersInjectors.injectMembers(
        liveTVFragmentModelMembersInjector,
        new LiveTVFragmentModel(
            repoProvider.get(), playableProvider.get(), proxyProvider.get()));
  }

  public static Factory<LiveTVFragmentModel> create(
      MembersInjector<LiveTVFragmentModel> liveTVFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider,
      Provider<Show> playableProvider,
      Provider<Proxy> proxyProvider) {
    return new LiveTVFragmentModel_Factory(
        liveTVFragmentModelMembersInjector, repoProvider, playableProvider, proxyProvider);
  }
}
