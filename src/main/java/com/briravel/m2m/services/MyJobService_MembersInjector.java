/*
 * Dagger members injector for MyJobService that fills its manager field from a JobManager
 * provider. injectMembers rejects a null service, while the static injectManager sets the same
 * field without that check.
 */
package com.briravel.m2m.services;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyJobService_MembersInjector
    implements MembersInjector<MyJobService> {
  private final Provider<JobManager> managerProvider;

  public MyJobService_MembersInjector(Provider<JobManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MyJobService> create(
      Provider<JobManager> managerProvider) {
    return new MyJobService_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MyJobService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether services share one JobManager depends on how the
    // provider is scoped.
    instance.manager = managerProvider.get();
  }

  public static void injectManager(
      MyJobService instance, Provider<JobManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
