/*
 * Creates VODFragmentModel instances for Dagger. On every get() call, it pulls a repository, a
 * Show and a Proxy from their providers and passes them to the package-private constructor. The
 * members injector then runs on the new object before it is returned. create is a static shortcut
 * that builds the factory from the same four dependencies.
 */
package com.briravel.m2m.model.archmodel;

import com.m2m.proxy.Proxy;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VODFragmentModel_Factory implements Factory<VODFragmentModel> {
  private final MembersInjector<VODFragmentModel> vODFragmentModelMembersInjector;

  private final Provider<UserRepository> repoProvider;

  private final Provider<Show> playableProvider;

  private final Provider<Proxy> proxyProvider;

  public VODFragmentModel_Factory(
      MembersInjector<VODFragmentModel> vODFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider,
      Provider<Show> playableProvider,
      Provider<Proxy> proxyProvider) {
    this.vODFragmentModelMembersInjector = vODFragmentModelMembersInjector;
    this.repoProvider = repoProvider;
    this.playableProvider = playableProvider;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public VODFragmentModel get() {
    // Field and method injection is applied after construction, so it can depend on the
    // constructor-set dependencies.
    return MembersInjectors.injectMembers(
        vODFragmentModelMembersInjector,
        new VODFragmentModel(repoProvider.get(), playableProvider.get(), proxyProvider.get()));
  }

  public static Factory<VODFragmentModel> create(
      MembersInjector<VODFragmentModel> vODFragmentModelMembersInjector,
      Provider<UserRepository> repoProvider,
      Provider<Show> playableProvider,
      Provider<Proxy> proxyProvider) {
    return new VODFragmentModel_Factory(
        vODFragmentModelMembersInjector, repoProvider, playableProvider, proxyProvider);
  }
}
