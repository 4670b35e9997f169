/*
 * Dagger factory for M2MViewModelFactory: get() reads the class-to-provider map from its single
 * provider and passes it to the constructor, and create() wraps that provider.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class M2MViewModelFactory_Factory implements Factory<M2MViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      creatorsProvider;

  public M2MViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public M2MViewModelFactory get() {
    // The map is read when the factory is constructed, so the built factory keeps the reference
    // the provider returned at that moment.
    return new M2MViewModelFactory(creatorsProvider.get());
  }

  public static Factory<M2MViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new M2MViewModelFactory_Factory(creatorsProvider);
  }
}
