/*
 * Produces ChannelOverviewModel objects for Dagger: get obtains a UserRepository from the
 * provider, constructs the model, then lets the members injector inject into it and returns that
 * object. Each call creates a new model.
 */
package com.briravel.m2m.model.archmodel;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelOverviewModel_Factory implements Factory<ChannelOverviewModel> {
  private final MembersInjector<ChannelOverviewModel> channelOverviewModelMembersInjector;

  private final Provider<UserRepository> repoProvider;

  public ChannelOverviewModel_Factory(
      MembersInjector<ChannelOverviewModel> channelOverviewModelMembersInjector,
      Provider<UserRepository> repoProvider) {
    this.channelOverviewModelMembersInjector = channelOverviewModelMembersInjector;
    this.repoProvider = repoProvider;
  }

  @Override
  public ChannelOverviewModel get() {
    return MembersInjectors.injectMembers(
        channelOverviewModelMembersInjector, new ChannelOverviewModel(repoProvider.get()));
  }

  /**
   * Static creator matching the constructor, taking the members injector and the repository
   * provider.
   */
  public static Factory<ChannelOverviewModel> create(
      MembersInjector<ChannelOverviewModel> channelOverviewModelMembersInjector,
      Provider<UserRepository> repoProvider) {
    return new ChannelOverviewModel_Factory(channelOverviewModelMembersInjector, repoProvider);
  }
}
