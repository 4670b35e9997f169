/*
 * Dagger members injector that fills WorkspaceFragment's two @Inject fields from the providers it
 * was built with. injectMembers sets both fields together, and the static helpers set one field
 * each. Each assignment calls the provider's get() at that moment, so whether the same instance
 * comes back again depends on how the provider is bound.
 */
package com.briravel.m2m.ui.workspace;

import com.birbit.android.jobqueue.JobManager;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkspaceFragment_MembersInjector implements MembersInjector<WorkspaceFragment> {
    private final Provider<M2MViewModelFactory> viewModelFactoryProvider;
    private final Provider<JobManager> managerProvider;

    public WorkspaceFragment_MembersInjector(Provider<M2MViewModelFactory> viewModelFactoryProvider, Provider<JobManager> managerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<WorkspaceFragment> create(Provider<M2MViewModelFactory> viewModelFactoryProvider, Provider<JobManager> managerProvider) {
        return new WorkspaceFragment_MembersInjector(viewModelFactoryProvider, managerProvider);
    }

    @Override
    public void injectMembers(WorkspaceFragment instance) {
        // Fails fast with a message instead of letting the field writes throw a bare
        // NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.viewModelFactory = this.viewModelFactoryProvider.get();
            instance.manager = this.managerProvider.get();
        }
    }

    /**
     * These static helpers take the provider on every call, so no injector instance is needed.
     */
    public static void injectViewModelFactory(WorkspaceFragment instance, Provider<M2MViewModelFactory> viewModelFactoryProvider) {
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }

    public static void injectManager(WorkspaceFragment instance, Provider<JobManager> managerProvider) {
        instance.manager = managerProvider.get();
    }
}
