package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.repository.UserRepository;

import javax.inject.Inject;

/**
 * ViewModel of the login fragment, holding the user repository that the login goes through.
 */
public class FragmentLoginModel extends ViewModel {

    private UserRepository repository;

    @Inject
    public FragmentLoginModel(UserRepository repository) {
        this.repository = repository;
    }
}
