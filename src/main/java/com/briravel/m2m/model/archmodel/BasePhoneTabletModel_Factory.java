/*
 * Creates BasePhoneTabletModel for Dagger by pulling a UserRepository and a Show from their
 * providers on each get, constructing the model with both, and passing it through the members
 * injector, which returns that same object once its members are injected. Nothing is cached here,
 * so whether models share one Show depends on how the Show provider is scoped.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasePhoneTabletModel_Factory implements Factory<BasePhoneTabletModel> {
  private final MembersInjector<BasePhoneTabletModel> basePhoneTabletModelMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Show> showProvider;

  public BasePhoneTabletModel_Factory(
      MembersInjector<BasePhoneTabletModel> basePhoneTabletModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Show> showProvider) {
    this.basePhoneTabletModelMembersInjector = basePhoneTabletModelMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.showProvider = showProvider;
  }

  @Override
  public BasePhoneTabletModel get() {
    return MembersInjectors.injectMembers(
        basePhoneTabletModelMembersInjector,
        new BasePhoneTabletModel(userRepositoryProvider.get(), showProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same three arguments.
   */
  public static Factory<BasePhoneTabletModel> create(
      MembersInjector<BasePhoneTabletModel> basePhoneTabletModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Show> showProvider) {
    return new BasePhoneTabletModel_Factory(
        basePhoneTabletModelMembersInjector, userRepositoryProvider, showProvider);
  }
}
