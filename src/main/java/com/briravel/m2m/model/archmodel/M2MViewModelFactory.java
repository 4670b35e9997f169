/*
 * Creates ViewModels for ViewModelProvider from an injected map of classes to providers, so each
 * ViewModel is built by the dependency graph with its own constructor arguments. The class is
 * marked as a singleton.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class M2MViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public M2MViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        Provider<ViewModel> creator = creators.get(modelClass); // exact class match
        if (creator == null) {
            // The fallback scan takes the first map entry whose class is the requested class or a
            // subtype of it; when several entries qualify, the map's iteration order decides which
            // one wins.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                //if the exact class doesn't match, try to find by assignability
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }

        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        // Any exception thrown by the provider is rethrown unchecked; an unknown class has already
        // failed above with IllegalArgumentException.
        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
