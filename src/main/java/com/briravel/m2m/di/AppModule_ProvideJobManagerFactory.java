/*
 * Exposes the application's JobManager through AppModule. get() asks the module on each call and
 * throws NullPointerException if the module returns null.
 */
package com.briravel.m2m.di;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideJobManagerFactory
    implements Factory<JobManager> {
  private final AppModule module;

  public AppModule_ProvideJobManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JobManager get() {
    return Preconditions.checkNotNull(
        module.provideJobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(AppModule module) {
    return new AppModule_ProvideJobManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideJobManager()}. */
  public static JobManager proxyProvideJobManager(AppModule instance) {
    // Returns the module's value without checking it.
    return instance.provideJobManager();
  }
}
