/*
 * Thin view model that passes through the repository's integer state LiveData, which the player
 * models set through setState, so a drawer screen can observe it.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.repository.UserRepository;

import javax.inject.Inject;

public class BaseNavigationDrawerActivityModel extends ViewModel{
    UserRepository repository;
    @Inject
    public BaseNavigationDrawerActivityModel( UserRepository repository ) {
        this.repository = repository;
    }

    public LiveData<Integer> getLiveState(){
        return  repository.getState();
    }
}
