/*
 * Implements Dagger's MembersInjector for SubscriptionDialog. It keeps one provider for
 * UserRepository and one for Handler. On each injectMembers call it takes a new value from each
 * provider's get() and assigns it to the dialog's mRepository and mHandler fields.
 */
package com.briravel.m2m.util;

import android.os.Handler;

import com.briravel.m2m.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionDialog_MembersInjector
implements MembersInjector<SubscriptionDialog> {
private final Provider<UserRepository> mRepositoryProvider;
private final Provider<Handler> mHandlerProvider;

public SubscriptionDialog_MembersInjector(Provider<UserRepository> mRepositoryProvider, Provider<Handler> mHandlerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mHandlerProvider = mHandlerProvider;
}

public static MembersInjector<SubscriptionDialog> create(Provider<UserRepository> provider, Provider<Handler> provider2) {
    return new SubscriptionDialog_MembersInjector(provider, provider2);
}

@Override
public void injectMembers(SubscriptionDialog instance) {
    // A null target is rejected before either provider is called, so nothing is fetched for it.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRepository = this.mRepositoryProvider.get();
    instance.mHandler = this.mHandlerProvider.get();
}

/**
 * These static helpers each set a single field from a provider passed in per call, and they skip
 * the null check.
 */
public static void injectMRepository(SubscriptionDialog instance, Provider<UserRepository> provider) {
    instance.mRepository = provider.get();
}

public static void injectMHandler(SubscriptionDialog instance, Provider<Handler> provider) {
    instance.mHandler = provider.get();
}
}
